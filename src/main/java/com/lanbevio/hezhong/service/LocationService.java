package com.lanbevio.hezhong.service;

/**
 * 定位服务
 */
public class LocationService {
}

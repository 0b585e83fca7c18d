package com.lanbevio.hezhong.service;

/**
 * 定位服务。MyApplication 只声明了 locationService 字段，从未创建或启动它，所以这里没有成员。
 */
public class LocationService {
}

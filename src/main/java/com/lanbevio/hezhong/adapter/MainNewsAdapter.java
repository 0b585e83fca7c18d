/*
 * Inherits everything from NewsAdapter unchanged, passing the context and list straight through.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;

import com.lanbevio.hezhong.entity.NewsBean;

import java.util.List;

/**
 * News rows of the home search results, shown like the news list.
 */
public class MainNewsAdapter extends NewsAdapter {

    public MainNewsAdapter(Context context, List<NewsBean> list) {
        super(context, list);
    }
}

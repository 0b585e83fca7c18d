/*
 * Builds a sign-in calendar grid for the current month and shows it as a list of cells. The
 * constructor calls initCalendar once. It creates seven weekday header cells, followed by day
 * cells labelled "month-day" and padded with gray days of the previous and next month so the days
 * fill whole weeks. getView recycles rows through a ViewHolder. setData shows only the day part of
 * each label and highlights the cells whose full label appears in signedList.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.CalendarBean;
import com.lanbevio.hezhong.utili.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 日历Adapter
 */
public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private List<CalendarBean> calendarBeans;
    /**
     * Labels of signed days in the same "month-day" form that initCalendar produces, matched by
     * exact string equality.
     */
    private List<String> signedList;
    private LayoutInflater mInflater;

    public CalendarAdapter(Context context, List<String> signedList) {
        this.context = context;
        this.signedList = signedList;
        this.calendarBeans = initCalendar();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return calendarBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_calendar, null);

            holder.text = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView text;
    }

    private void setData(final CalendarAdapter.ViewHolder holder, final int position) {
        final CalendarBean bean = calendarBeans.get(position);
        // Header cells such as "日" have no dash and show as they are; day cells like "5-12" show
        // only "12".
        if (bean.Text.contains("-")) {
            holder.text.setText(bean.Text.split("-")[1]);
        } else {
            holder.text.setText(bean.Text);
        }
        // The item colour and plain background are set first, so a signed day can override them below.
        holder.text.setTextColor(context.getResources().getColor(bean.Color));
        holder.text.setBackground(null);
        // Linear scan for each bound cell; the cell is highlighted as soon as one entry equals its
        // label.
        for (String value : signedList) {
            if (bean.Text.equals(value)) {
                holder.text.setTextColor(context.getResources().getColor(R.color.white));
                holder.text.setBackground(context.getResources().getDrawable(R.drawable.bg_signed));
                break;
            }
        }
    }

    private List<CalendarBean> initCalendar() {
        List<CalendarBean> list = new ArrayList<>();
        CalendarBean bean;
        String week = TimeUtils.getWeek(TimeUtils.dateFormat(TimeUtils.getFirstDayOfMonth()));
        // qian counts the leading cells before day 1. It equals the weekday index of the month's
        // first day with Sunday as 0, matching the header order built below.
        int qian = 0;
        switch (week) {
            case "星期日":
                qian = 0;
                break;
            case "星期一":
                qian = 1;
                break;
            case "星期二":
                qian = 2;
                break;
            case "星期三":
                qian = 3;
                break;
            case "星期四":
                qian = 4;
                break;
            case "星期五":
                qian = 5;
                break;
            case "星期六":
                qian = 6;
                break;
        }
        // The header row starts on Sunday and colours Sunday and Saturday red.
        bean = new CalendarBean();
        bean.Text = "日";
        bean.Color = R.color.red;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "一";
        bean.Color = R.color.black;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "二";
        bean.Color = R.color.black;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "三";
        bean.Color = R.color.black;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "四";
        bean.Color = R.color.black;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "五";
        bean.Color = R.color.black;
        list.add(bean);
        bean = new CalendarBean();
        bean.Text = "六";
        bean.Color = R.color.red;
        list.add(bean);
        int days = TimeUtils.getDaysOfMonth(TimeUtils.getCurrentYear(), TimeUtils.getCurrentMonth());
        // hou counts the trailing cells that complete the last week. For a 30-day month starting
        // on Wednesday, qian is 3, (30 + 3) % 7 = 5 and hou = 7 - 5 = 2, giving 3 + 30 + 2 = 35
        // day cells, which is five full weeks.
        int hou = (days + qian) % 7;
        hou = hou > 0 ? 7 - hou : 0;
        if (qian > 0) {//第一天不是周日，向前补全
            int month = TimeUtils.getCurrentMonth() - 1;
            int daysOfLastMonth = TimeUtils.getDaysOfMonth(TimeUtils.getCurrentYear(), TimeUtils.getCurrentMonth() - 1);
            // Counting i down from qian - 1 lists the previous month's last days in ascending
            // order; with qian = 3 and a 31-day previous month this adds 29, 30, 31.
            for (int i = qian - 1; i >= 0; i--) {
                bean = new CalendarBean();
                bean.Text = month + "-" + (daysOfLastMonth - i);
                bean.Color = R.color.gray;
                list.add(bean);
            }
        }
        int month = TimeUtils.getCurrentMonth();
        for (int i = 1; i <= days; i++) {
            bean = new CalendarBean();
            bean.Text = month + "-" + i;
            bean.Color = R.color.black;
            list.add(bean);
        }
        month = TimeUtils.getCurrentMonth() + 1;
        for (int i = 1; i <= hou; i++) {
            bean = new CalendarBean();
            bean.Text = month + "-" + i;
            bean.Color = R.color.gray;
            list.add(bean);
        }
        return list;
    }
}

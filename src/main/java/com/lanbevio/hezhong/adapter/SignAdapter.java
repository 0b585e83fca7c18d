/*
 * Lays out the current month as a grid of day cells for a sign-in calendar, with blank cells so
 * that the 1st falls under its weekday column and Sunday comes first. The constructor builds the
 * whole days array once from the device calendar. getView then recycles item_sign views through a
 * ViewHolder tag, and setData gives a cell the main color when its text appears in listDate.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;

import java.util.Calendar;
import java.util.List;

public class SignAdapter extends BaseAdapter {
    private Context context;
    private List<String> listDate;
    private LayoutInflater mInflater;
    private String[] days;

    public SignAdapter(Context context, List<String> listDate) {
        this.context = context;
        this.listDate = listDate;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so monthStart is the number of
        // leading blank cells, from 0 to 6.
        int monthStart = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // six rows when the month does not fit into five weeks
        int count = 7 - monthStart + 28 < calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ? 42 : 35;
        // A 31-day month starting on Saturday has monthStart 6, and 35 - 6 = 29 < 31, so it gets
        // 42 cells; a 30-day month starting on Thursday gives 31, which is not below 30, so it
        // gets 35.
        days = new String[count];
        if (monthStart > 0) {
            for (int j = 0; j < monthStart; j++) {
                days[j] = "";
            }
        }

        // Writes the day numbers 1 through the month length as strings, starting at index
        // monthStart; in the 42-cell case above they fill indices 6 to 36.
        for (int i = monthStart, d = 1; i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + monthStart; i++, d++) {
            days[i] = d + "";
        }

        for (int k = monthStart + calendar.getActualMaximum(Calendar.DAY_OF_MONTH); k < days.length; k++) {
            days[k] = "";
        }
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sign, null);
            viewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setData(viewHolder, position);
        return convertView;
    }

    private void setData(final ViewHolder viewHolder, final int position) {
        String day = days[position];
        viewHolder.tv_day.setText(day);

        boolean signed = false;
        // listDate must hold bare day numbers such as "5" to match a cell; a blank cell matches
        // only an empty entry. listDate must be non-null.
        for (String date : listDate) {
            if (date.equals(day)) {
                signed = true;
                break;
            }
        }

        if (signed) {
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.main));
        } else {
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    private class ViewHolder {
        private TextView tv_day;
    }
}

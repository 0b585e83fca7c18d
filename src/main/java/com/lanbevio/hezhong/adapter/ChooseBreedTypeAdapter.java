/*
 * Shows breed names from a dictionary list, each with a number field, and keeps the quantities
 * entered so far in a map keyed by row position. The constructor seeds that map from earlier
 * selections matched by Id. getView writes a row's stored value into its EditText, and a
 * TextWatcher attached once per inflated row writes edits back under the position held in the
 * field's tag. Because the map is static, every instance shares it and each constructor replaces
 * it; getBreeds hands out the live map.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.DataDictionaryBean;

import java.util.HashMap;
import java.util.List;

/**
 * 养殖品种适配器
 */
public class ChooseBreedTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<DataDictionaryBean> list;
    private List<DataDictionaryBean> selectList;
    private Integer index = -1;    //记录位置
    private static HashMap<Integer, Integer> selectBreed; //选择的品种

    public ChooseBreedTypeAdapter(Context context, List<DataDictionaryBean> mList, List<DataDictionaryBean> sList) {
        this.context = context;
        this.list = mList;
        this.selectList = sList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        selectBreed = new HashMap<>();
        //遍历处理
        for (int i = 0; i < list.size(); i++) {
            // For each list row the inner loop first records the row's own Quantity, then on an Id
            // match copies the selection's Quantity into the bean and the map. E.g. list Ids [3,
            // 7] with selections [{Id 7, Quantity 2}] give {0: row 0's Quantity, 1: 2} and set
            // bean 7's Quantity to 2; with no selections the map stays empty.
            for (int j = 0; j < selectList.size(); j++) {
                selectBreed.put(i, list.get(i).Quantity);
                if (list.get(i).Id == selectList.get(j).Id) {
                    list.get(i).Quantity = selectList.get(j).Quantity;
                    selectBreed.put(i, list.get(i).Quantity);
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_choose_breed_type, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.et_number = (EditText) view.findViewById(R.id.et_number);
            // Returning false lets the EditText still handle the touch; the only effect is
            // recording which row's field was touched.
            holder.et_number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    index = (Integer) view.getTag();
                    return false;
                }
            });
            // Added once per inflated field; because it reads the row from the tag, it keeps
            // working as the view is recycled to other positions.
            holder.et_number.addTextChangedListener(new MyTextChangedListener(holder, selectBreed));


            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Dropping focus first keeps a recycled field from staying focused for a row it no longer
        // shows.
        holder.et_number.clearFocus();
        // The tag must be set before setText below: setText fires the watcher synchronously, and
        // the watcher files the text under the tag's position. A stored 0, such as a seeded
        // Quantity of 0, is shown as "0" and then removed by that watcher.
        holder.et_number.setTag(position);

        // 恢复正在编辑的输入框的焦点
        if (index != -1 && position == index) {
            holder.et_number.requestFocus();
        }
        // Anything thrown while filling the field, including from the watcher it triggers, is
        // logged and the row still gets its name.
        try {
            if (selectBreed.get(position) != null && !String.valueOf(selectBreed.get(position)).isEmpty()) {
                holder.et_number.setText("" + String.valueOf(selectBreed.get(position)));
            } else {
                holder.et_number.setText("");
            }
        } catch (Exception e) {
            Log.e("aaaa", e.getMessage());
        }

        final DataDictionaryBean model = list.get(position);
        holder.tv_name.setText(model.Value);
        return view;
    }

    private class ViewHolder {
        private TextView tv_name;    //品种
        private EditText et_number;
    }

    /**
     * Returns the live static map, keyed by row position rather than bean Id; for a row that has
     * been displayed or edited, an entry remains only if its count is positive.
     */
    public HashMap<Integer, Integer> getBreeds() {
        return selectBreed;
    }

    public class MyTextChangedListener implements TextWatcher {
        public HashMap<Integer, Integer> contents;
        public ViewHolder holder;

        public MyTextChangedListener(ViewHolder holder, HashMap<Integer, Integer> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (holder != null && contents != null) {
                // The tag holds the position from the field's latest bind, so edits land on the
                // row the field now shows.
                int position = (int) holder.et_number.getTag();//取出之前存入的位置
                // Only positive whole numbers are stored; clearing the field or typing 0 removes the
                // row's value from the map. parseInt throws on any other text.
                if (editable != null && !(editable + "").equals("") && Integer.parseInt(editable + "") > 0) {
                    // Writes go to the static selectBreed directly; contents only gates the null
                    // check above.
                    selectBreed.put(position, Integer.parseInt(editable + ""));
                } else {
                    selectBreed.remove(position);
                }
            }
        }
    }
}

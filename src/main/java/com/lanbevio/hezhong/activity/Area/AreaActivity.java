/*
 * Runs a three-level region picker (province, city, district) backed by a remote list service. It
 * first loads the top-level list with parentId 0. Each tap on an item stores that selection, sets
 * parentId to the item's Id, raises type and fetches that item's children. A district tap returns
 * the three ids and the joined name as result 102 and finishes. The header labels jump back to a
 * level and re-fetch it, and callbacks from outdated requests are dropped by comparing parentId.
 */
package com.lanbevio.hezhong.activity.Area;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.AreaAdapter;
import com.lanbevio.hezhong.entity.Area;
import com.lanbevio.hezhong.entity.AreaBean;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaActivity extends BaseActivity {

    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.lv_area)
    ListView lv_area;
    @BindView(R.id.view_cover)
    View view_cover;
    private AreaAdapter areaAdapter;
    /**
     * Replaced by each successful response. Both the adapter and the item click handler read this
     * list by position.
     */
    private List<AreaBean> areaBeans;
    /**
     * Sent to the server as the parent to list. 0 asks for the top level, as on the first load.
     */
    private int parentId=0;
    private int type=0;//0代表省 1代表市区 2代表区县
    private int shownType=0;//the level of the list shown; type is the level last asked for
    /**
     * The selected province, city and district. The fields are set in order by the item click
     * cases, and the header clicks read the first two.
     */
    private AreaBean provinceBean=null;
    private AreaBean cityBean=null;
    private AreaBean areaBean=null;
    private int screenWidth=0;
    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choose_area_view);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        tv_province.setText("请选择");
        tv_province.setTextColor(getResources().getColor(R.color.red));
        tv_city.setText("请选择");
        tv_city.setVisibility(View.GONE);
        tv_city.setTextColor(getResources().getColor(R.color.red));
        tv_area.setText("请选择");
        tv_area.setTextColor(getResources().getColor(R.color.red));
        tv_area.setVisibility(View.GONE);
        // Used only as the slide offset for the list animations.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
    }

    @Override
    public void dealLogicAfterInitView() {
        getAreaByParentId();
    }

    private void getAreaByParentId() {
        // Captures the request's level and parent so the callback can tell what it answers, even
        // if later clicks change type and parentId.
        final int level=type,parent=parentId;
        Map<String,String> params=new HashMap<>();
        params.put("parentId",parentId+"");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetAreaByParentId",params,new MyResultCallback<Area>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the current list and shownType stay as they were.
                showSystemError();
            }

            @Override
            public void onResponse(Area response) {
                Log.i("GetAreaByParentId",response.toString());
                // Example: the user taps a province, so parentId becomes that province's Id, then
                // taps the province header before the reply arrives, so parentId becomes 0. The
                // province's reply then has parent != 0 and is ignored.
                if(parent!=parentId) return;//a later tap asked for another list
                // A Code of 0 is treated as success, and any other value shows the failure toast.
                if(response.Code==0){
                    areaBeans=response.List;
                    // shownType changes only when a list arrives. Taps on the old list before then
                    // are still read at the old level, so a second province tap just picks another
                    // province.
                    shownType=level;
                    initArea();
                }else{
                    showToast("获取区域失败");
                }
            }
        });

    }

    private void initArea() {
        // A new adapter and click listener are built for every list that arrives.
        areaAdapter=new AreaAdapter(mContext,areaBeans);
        lv_area.setAdapter(areaAdapter);
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The level of the list shown decides which selection a click sets. Cases 0 and 1
                // advance type and parentId, and the fetch below then loads the children.
                switch (shownType){
                    case 0:
                        provinceBean=areaBeans.get(position);
                        tv_province.setText(provinceBean.CityName);
                        tv_province.setTextColor(getResources().getColor(R.color.black));
                        tv_city.setVisibility(View.VISIBLE);
                        parentId=provinceBean.Id;
                        tv_city.setText("请选择");
                        tv_city.setTextColor(getResources().getColor(R.color.red));
                        tv_area.setText("请选择");
                        tv_area.setTextColor(getResources().getColor(R.color.red));
                        tv_area.setVisibility(View.GONE);
                        type=1;
                        // Forward moves use this argument order. Backward moves in onClickEvent
                        // swap the first two arguments.
                        lv_area.setAnimation(AnimationUtil.moveToLocation(screenWidth,0,0,0,100));
                        break;
                    case 1:
                        cityBean=areaBeans.get(position);
                        tv_city.setText(cityBean.CityName);
                        tv_city.setTextColor(getResources().getColor(R.color.black));
                        tv_area.setVisibility(View.VISIBLE);
                        tv_area.setText("请选择");
                        tv_area.setTextColor(getResources().getColor(R.color.red));
                        parentId=cityBean.Id;
                        type=2;
                        lv_area.setAnimation(AnimationUtil.moveToLocation(screenWidth,0,0,0,100));
                        break;
                    case 2:
                        areaBean=areaBeans.get(position);
                        tv_area.setText(areaBean.CityName);
                        tv_area.setTextColor(getResources().getColor(R.color.black));
                        Intent data=new Intent();
                        // provinceBean and cityBean are set here, because a district list is shown
                        // only after cases 0 and 1 have run.
                        data.putExtra("ProvinceId",provinceBean.Id);
                        data.putExtra("CityId",cityBean.Id);
                        data.putExtra("AreaId",areaBean.Id);
                        // The names are joined with no separator, for example "A" + "B" + "C"
                        // gives "ABC".
                        data.putExtra("AreaName",provinceBean.CityName+cityBean.CityName+areaBean.CityName);
                        // The caller receives result code 102 with the three ids and the joined
                        // name.
                        setResult(102,data);
                        overridePendingTransition(R.anim.activity_bottom_out,R.anim.activity_bottom_silent);
                        finish();
                        break;
                    default:
                        break;
                }
                getAreaByParentId();
            }
        });
    }

    @Override
    @OnClick({R.id.view_cover,R.id.tv_province,R.id.tv_city,R.id.tv_area,R.id.iv_close})
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.tv_province:
                // Animates only when moving back from a deeper level. Re-choosing the province
                // list while it is already shown does not slide.
                if(type>0){
                    lv_area.setAnimation(AnimationUtil.moveToLocation(0,screenWidth,0,0,100));
                }
                type=0;
                parentId=0;
                getAreaByParentId();
                tv_city.setVisibility(View.GONE);
                tv_city.setText("请选择");
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setVisibility(View.GONE);
                tv_area.setText("请选择");
                tv_area.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.tv_city:
                if(type>1){
                    lv_area.setAnimation(AnimationUtil.moveToLocation(0,screenWidth,0,0,100));
                }
                type=1;
                // provinceBean is set here, because tv_city is hidden until an item click sets
                // provinceBean and shows the label.
                parentId=provinceBean.Id;
                getAreaByParentId();
                tv_area.setVisibility(View.GONE);
                tv_area.setText("请选择");
                tv_area.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.tv_area:
                // Reloads the district list for the chosen city with no animation, since this is
                // already the deepest level.
                type=2;
                parentId=cityBean.Id;
                getAreaByParentId();
                break;
            // Both close paths finish without setResult, so the caller receives no ids.
            case R.id.view_cover:
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.activity_bottom_out,R.anim.activity_bottom_silent);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //不调用父类方法
        // Back closes with the same exit animation as the close button. Other keys get no handling
        // here, and every key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_bottom_out,R.anim.activity_bottom_silent);
                break;
            default:
                break;
        }
        return false;
    }
}

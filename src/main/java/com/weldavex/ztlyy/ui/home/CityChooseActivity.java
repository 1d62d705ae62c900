/*
 * Shows the city-selection screen. It has the GPS city stored in shared preferences, a row of
 * recently chosen cities read from preferences, and a row of open cities fetched from the server.
 * initView loads the stored current city and history first, then posts the request. Each city
 * label opens a confirmation dialog; confirming writes the chosen name and code to preferences,
 * adds the city to the history only when it came from the server list, sets RESULT_OK and
 * finishes. History names and codes are kept as two parallel strings joined by the seven-character
 * separator ",,,m,,,", so entry i of one pairs with entry i of the other.
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.CityBean;
import com.weldavex.ztlyy.bean.CityCodeBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.FlowLayout;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CityChooseActivity extends MyBaseActivity {

    @BindView(R.id.tv_citynow_citychoose)
    TextView tvCitynowCitychoose;
    @BindView(R.id.tv_show_citychoose)
    TextView tvShowCitychoose;
    @BindView(R.id.flow_history_citychoose)
    FlowLayout flowHistoryCitychoose;
    @BindView(R.id.flow_other_citychoose)
    FlowLayout flowOtherCitychoose;
    @BindView(R.id.tv_nodata_citychoose)
    TextView tvNodataCitychoose;
    List<CityCodeBean.DataBean> listCity;
    String cityNow;
    /**
     * Joined history strings as stored in preferences; historyList and historyCode hold their
     * split form and stay null until a non-empty history has been loaded.
     */
    String cityHistory;
    String cityCodeHistory;
    String[] historyList;
    String[] historyCode;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_citychoose);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_citychoose);
        initCity();
        getCityCall();
    }

    private void getCityCall() {
        // The request carries no parameters; the response body is handled as raw JSON in success.
        HttpManager.getInstance().post(Api.openCity, (Map<String, String>) null, new MyObserver(this) {

            @Override
            public void success(String s) {
                // The raw JSON is checked for code 1 before Gson parsing, so that status shows its
                // msg and stops without touching the list; a JSONException here is only logged and
                // control falls through to the Gson parse.
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    if (code == 1){
                        showToast(object.getString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CityBean bean = new Gson().fromJson(s, CityBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setAllCity(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }
    /**
     * Rebuilds the server city row from scratch on every response; an empty list shows the no-data
     * label instead of any labels.
     */
    private void setAllCity(List<CityBean.DataBean> list) {
        flowOtherCitychoose.removeAllViews();
        if (list.size() == 0){
            tvNodataCitychoose.setVisibility(View.VISIBLE);
            return;
        }
        tvNodataCitychoose.setVisibility(View.GONE);
        for (int i =0; i<list.size();i++){
            // Inflated with the FlowLayout as parent but not attached, so the label gets that
            // layout's params while addView below does the attaching.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_tv, flowOtherCitychoose, false);
            String cityName = list.get(i).getCityName();
            String cityCode = list.get(i).getCityCode();
            tv.setText(cityName);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // chooseOne 0 marks a server-list city, the only kind that setHistoryCity
                    // records.
                    showMyDialog(cityName,cityCode,0);
                }
            });
            flowOtherCitychoose.addView(tv);
        }
    }

    /**
     * chooseOne is 0 for server-list cities and 1 for history cities; the dialog text is the fixed
     * prompt followed by the city name.
     */
    private void showMyDialog(String cityName, String cityCode,int chooseOne) {
        MyTopDialog myDialog = new MyTopDialog(this);
        myDialog.show();
        myDialog.setHintText("确定要切换到 "+cityName);
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and code are saved before finishing, so whoever receives RESULT_OK can read
                // the new city from preferences.
                SharedPreferenceUtils.put(CityChooseActivity.this,"cityName",cityName);
                SharedPreferenceUtils.put(CityChooseActivity.this,"cityCode",cityCode);
                if (chooseOne == 0){
                    setHistoryCity(cityName,cityCode);
                }
                myDialog.dismiss();
                setResult(RESULT_OK);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
    }

    /**
     * 保存历史城市，一共10个
     */
    private void setHistoryCity(String cityName, String cityCode) {
        // With no stored history the city becomes the only entry; historyCode is not read on this
        // path, which matters because it is still null then.
        if (StringUtils.isEmpty(cityHistory)){
            cityHistory = cityName;
            cityCodeHistory = cityCode;
        }else {
            boolean isHave = false;
            // Duplicates are detected by code, not name, and the loop keeps scanning after a
            // match.
            for (int i = 0;i<historyCode.length;i++){
                if (historyCode[i].equals(cityCode)){
                    isHave = true;//已经保存过此城市，不再添加
                }

            }
            if (!isHave){
                // At ten or more entries the oldest name and code, each with its separator, are
                // cut from the front of both strings before appending, which keeps the history at
                // ten. Example: a first name "AB" gives nameCut 2 + 7 = 9, removing "AB,,,m,,,".
                // The cut lengths come from the arrays split when the screen opened.
                if (historyCode.length >= 10){
                    int nameCut = historyList[0].length()+",,,m,,,".length();
                    cityHistory = cityHistory.substring(nameCut);
                    int codeCut = historyCode[0].length()+",,,m,,,".length();
                    cityCodeHistory = cityCodeHistory.substring(codeCut);
                }
                cityHistory = cityHistory + ",,,m,,," + cityName;
                cityCodeHistory = cityCodeHistory + ",,,m,,," + cityCode;
            }
        }
        // Both strings are written back even when the city was already present and nothing
        // changed.
        SharedPreferenceUtils.put(this,"cityHistory",cityHistory);
        SharedPreferenceUtils.put(this,"codeHistory",cityCodeHistory);

    }

    private void initCity() {
        cityNow = (String)SharedPreferenceUtils.get(this, "cityGps","");
        // When the GPS city equals this fixed district name, the current-city label shows it and
        // tvShowCitychoose shows the default hint string; otherwise only the current-city label is
        // set.
        if (cityNow.equals("昭阳区")){
            tvCitynowCitychoose.setText(("昭阳区"));
            tvShowCitychoose.setText(getString(R.string.tv_default_citychoose));
        }else {
            tvCitynowCitychoose.setText(cityNow);
        }
        initCityHistory();
    }

    private void initCityHistory() {
        cityHistory = (String)SharedPreferenceUtils.get(this,"cityHistory","");
        cityCodeHistory = (String)SharedPreferenceUtils.get(this,"codeHistory","");
        if (!StringUtils.isEmpty(cityHistory)){
            // Names and codes are split with the same separator, so index i in historyCode is the
            // code for historyList[i].
            historyList = cityHistory.split(",,,m,,,");
            historyCode = cityCodeHistory.split(",,,m,,,");
            setHistoryFlow();
        }
    }

    private void setHistoryFlow() {
        flowHistoryCitychoose.removeAllViews();
        for (int i = 0; i<historyList.length;i++){
            // Empty name pieces are skipped without a label.
            if (StringUtils.isEmpty(historyList[i])) continue;
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_tv, flowHistoryCitychoose, false);
            tv.setText(historyList[i]);
            String cityName = historyList[i];
            // Captured per iteration so each label's listener keeps its own name and code.
            String cityCode = historyCode[i];
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMyDialog(cityName,cityCode,1);
                }
            });
            flowHistoryCitychoose.addView(tv);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void setResume() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

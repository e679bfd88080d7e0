/*
 * Lets the user pick a sort order, a type, a price band and a day count from four radio groups,
 * and hands those choices back to the activity that started it. On creation it binds the views,
 * registers itself as the listener on all four groups, and then checks the buttons that match the
 * values stored in BusSharePre. onCheckedChanged turns each check change into small integers held
 * in the five int fields. The search button packs those fields into a result Intent with result
 * code 2000 and finishes the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.view.FlowRadioGroup;

/**
 * One onCheckedChanged serves all four groups, so it tells them apart by the id of the group that
 * fired.
 */
public class HighRankingSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The sort buttons stand for sort values 0 to 3, in the order they are declared here.
     */
    @BindView(R.id.sort)
    RadioButton sortRecommend;
    @BindView(R.id.sort_1)
    RadioButton sortPopul;
    @BindView(R.id.sort_2)
    RadioButton sortPriceHtoL;
    @BindView(R.id.sort_3)
    RadioButton sortPriceLtoH;

    /**
     * The type buttons stand for type values 0 to 4 in this order, so the id is one ahead of the
     * value: type_1 gives 0 and type_5 gives 4.
     */
    @BindView(R.id.type_1)
    RadioButton typeAll;
    @BindView(R.id.type_2)
    RadioButton typeInland;
    @BindView(R.id.type_3)
    RadioButton typeOutland;
    @BindView(R.id.type_4)
    RadioButton typeRim;
    @BindView(R.id.type_5)
    RadioButton typeOneDay;

    /**
     * Each price button stands for a fixed mPrice and lPrice pair that is set in onCheckedChanged.
     * The plain price button gives 0 and 0.
     */
    @BindView(R.id.price)
    RadioButton price;
    @BindView(R.id.price_1)
    RadioButton price1;
    @BindView(R.id.price_2)
    RadioButton price2;
    @BindView(R.id.price_3)
    RadioButton price3;
    @BindView(R.id.price_4)
    RadioButton price4;
    @BindView(R.id.price_5)
    RadioButton price5;

    /**
     * The day button gives days 0, and dayN gives days N, up to 7.
     */
    @BindView(R.id.day)
    RadioButton day;
    @BindView(R.id.day_1)
    RadioButton day1;
    @BindView(R.id.day_2)
    RadioButton day2;
    @BindView(R.id.day_3)
    RadioButton day3;
    @BindView(R.id.day_4)
    RadioButton day4;
    @BindView(R.id.day_5)
    RadioButton day5;
    @BindView(R.id.day_6)
    RadioButton day6;
    @BindView(R.id.day_7)
    RadioButton day7;

    @BindView(R.id.search_btn)
    Button searchBtn;

    @BindView(R.id.sort_group)
    FlowRadioGroup sortGroup;
    @BindView(R.id.type_group)
    FlowRadioGroup typeGroup;
    @BindView(R.id.price_group)
    FlowRadioGroup priceGroup;
    @BindView(R.id.days_group)
    FlowRadioGroup daysGroup;

    /**
     * The current selection. Every field starts at 0 and only onCheckedChanged changes it, and
     * onClick sends the values as they are. For each band, mPrice holds the first number and
     * lPrice the second.
     */
    private int lPrice=0;
    private int mPrice=0;
    private int type=0;
    private int sort=0;
    private int days=0;

    /**
     * The result code passed to setResult. The filter screen sends the same extras with 2001, so
     * this value is what tells the two results apart.
     */
    private int resultCode=2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_ranking_search);
        // Binding has to come before initView, because initView reads the group fields that bind
        // fills in.
        ButterKnife.bind(this);
        initToolbar("高级搜索",true);
        // The listeners are registered before the stored selection is restored, so any check
        // changes raised by the restoring setChecked calls can reach onCheckedChanged and update
        // the int fields.
        initView();
        checkRadioBtnSelecetState();
    }

    private void initView() {

        sortGroup.setOnCheckedChangeListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        priceGroup.setOnCheckedChangeListener(this);
        daysGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Checks buttons to match the values saved in BusSharePre. A stored 0, or any value with no
     * case, leaves the group as the layout sets it. For example, a stored sort of 2 unchecks
     * sortRecommend and checks sortPriceHtoL.
     */
    private void checkRadioBtnSelecetState() {

        if(BusSharePre.getSort()==0){
        }else{
            switch (BusSharePre.getSort()){
                case 1:
                    sortRecommend.setChecked(false);
                    sortPopul.setChecked(true);
                    break;
                case 2:
                    sortRecommend.setChecked(false);
                    sortPriceHtoL.setChecked(true);
                    break;
                case 3:
                    sortRecommend.setChecked(false);
                    sortPriceLtoH.setChecked(true);
                    break;
            }
        }

        if(BusSharePre.getType()==0){
        }else{
            switch (BusSharePre.getType()){
                case 1:
                    typeInland.setChecked(true);
                    break;
                case 2:
                    typeOutland.setChecked(true);
                    break;
                case 3:
                    typeRim.setChecked(true);
                    break;
                case 4:
                    typeOneDay.setChecked(true);
                    break;
            }
        }

        // Price is restored by matching the exact stored pair, trying 10000 and 0 first. For
        // example, mPrice 500 with lPrice 2000 checks price2. A pair that fits none of the five
        // bands, such as 0 and 0, checks nothing here.
        if(BusSharePre.getMPrice()==10000&&BusSharePre.getLPrice()==0){
            price5.setChecked(true);
        }else if(BusSharePre.getMPrice()==0&&BusSharePre.getLPrice()==500){
            price1.setChecked(true);
        }else if(BusSharePre.getMPrice()==500&&BusSharePre.getLPrice()==2000){
            price2.setChecked(true);
        }else if(BusSharePre.getMPrice()==2000&&BusSharePre.getLPrice()==6000){
            price3.setChecked(true);
        }else if(BusSharePre.getMPrice()==6000&&BusSharePre.getLPrice()==10000){
            price4.setChecked(true);
        }

        // Stored days 1 to 7 check day1 to day7. Zero, or a value above 7, leaves the days group
        // as laid out.
        if(BusSharePre.getDays()==0){
        }else{
            switch (BusSharePre.getDays()){
                case 1:
                    day1.setChecked(true);
                    break;
                case 2:
                    day2.setChecked(true);
                    break;
                case 3:
                    day3.setChecked(true);
                    break;
                case 4:
                    day4.setChecked(true);
                    break;
                case 5:
                    day5.setChecked(true);
                    break;
                case 6:
                    day6.setChecked(true);
                    break;
                case 7:
                    day7.setChecked(true);
                    break;
            }
        }
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Sends all five fields as int extras under the keys sort, type, mPrice, lPrice and days, then
     * closes the screen. A group the user never changed sends whatever the restore step left, or
     * 0. This method does not write BusSharePre.
     */
    @OnClick(R.id.search_btn)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("sort", sort);
        intent.putExtra("type", type);
        intent.putExtra("mPrice", mPrice);
        intent.putExtra("lPrice", lPrice);
        intent.putExtra("days", days);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (group.getId()) {
            case R.id.sort_group:
                if (sortRecommend.getId() == checkedId) {
                    sort = Integer.parseInt("0");
                } else if (sortPopul.getId() == checkedId) {
                    sort = Integer.parseInt("1");
                } else if (sortPriceHtoL.getId() == checkedId) {
                    sort = Integer.parseInt("2");
                } else {
                    sort = Integer.parseInt("3");
                }
                break;
            case R.id.type_group:
                if (typeAll.getId() == checkedId) {
                    type = Integer.parseInt("0");
                } else if (typeInland.getId() == checkedId) {
                    type = Integer.parseInt("1");
                } else if (typeOutland.getId() == checkedId) {
                    type = Integer.parseInt("2");
                } else if (typeRim.getId() == checkedId) {
                    type = Integer.parseInt("3");
                }else{
                    type = Integer.parseInt("4");
                }
                break;
            // For example, checking price3 sets mPrice to 2000 and lPrice to 6000. Checking price5
            // reaches the else branch and sets 10000 and 0.
            case R.id.price_group:
                if (price.getId() == checkedId) {
                    mPrice = 0;
                    lPrice = 0;
                } else if (price1.getId() == checkedId) {
                    mPrice = 0;
                    lPrice = 500;
                } else if (price2.getId() == checkedId) {
                    mPrice = 500;
                    lPrice = 2000;
                } else if (price3.getId() == checkedId) {
                    mPrice = 2000;
                    lPrice = 6000;
                } else if (price4.getId() == checkedId) {
                    mPrice = 6000;
                    lPrice = 10000;
                }else{
                    mPrice = 10000;
                    lPrice = 0;
                }
                break;
            case R.id.days_group:
                if (day.getId() == checkedId) {
                    days = Integer.parseInt("0");
                } else if (day1.getId() == checkedId) {
                    days = Integer.parseInt("1");
                } else if (day2.getId() == checkedId) {
                    days = Integer.parseInt("2");
                } else if (day3.getId() == checkedId) {
                    days = Integer.parseInt("3");
                }else if (day4.getId() == checkedId) {
                    days = Integer.parseInt("4");
                }else if (day5.getId() == checkedId) {
                    days = Integer.parseInt("5");
                }else if (day6.getId() == checkedId) {
                    days = Integer.parseInt("6");
                }else {
                    days = Integer.parseInt("7");
                }
                break;
        }
    }
}

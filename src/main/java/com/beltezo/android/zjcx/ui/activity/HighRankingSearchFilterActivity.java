/*
 * Shows the same four radio groups and the same layout as the plain search screen, but restores
 * its starting selection from the Filter-prefixed values in BusSharePre. Check changes are turned
 * into the five int fields by onCheckedChanged. The search button returns them in an Intent with
 * result code 2001 and finishes the screen. onCreate has to bind the views and attach the
 * listeners before it restores the saved state.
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
 * Listens to all four groups itself, so onCheckedChanged branches on the id of the group that
 * fired.
 */
public class HighRankingSearchFilterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Sort values 0 to 3 follow the declaration order of these buttons.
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
     * The type ids run one ahead of their values: type_1 is type 0, up to type_5 as type 4.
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
     * The fixed mPrice and lPrice pair for each of these buttons is set in onCheckedChanged. The
     * plain price button gives 0 and 0.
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
     * day stands for 0 and day1 to day7 stand for 1 to 7.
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
     * The selection that gets returned. All fields start at 0 and are changed only by
     * onCheckedChanged. mPrice holds the first number of the band and lPrice the second, and the
     * top band is 10000 and 0.
     */
    private int lPrice = 0;
    private int mPrice = 0;
    private int type = 0;
    private int sort = 0;
    private int days = 0;

    /**
     * This code is what sets this result apart from the plain search screen, which sends the same
     * extras with 2000.
     */
    private int resultCode=2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_ranking_search);
        // bind has to run first, because initView uses the group fields it assigns.
        ButterKnife.bind(this);
        initToolbar("高级搜索",true);
        // Attaching the listeners before the restore means any change events raised by the
        // restoring setChecked calls reach onCheckedChanged, so the int fields can take on the
        // restored values.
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
     * Rechecks buttons from the Filter-prefixed BusSharePre values. Zero, or a value with no case,
     * keeps the layout's default. For example, a stored filter type of 3 checks typeRim.
     */
    private void checkRadioBtnSelecetState() {

        if (BusSharePre.getFilterSort() == 0) {
        } else {
            switch (BusSharePre.getFilterSort()){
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

        if (BusSharePre.getFilterType() == 0) {
        } else {
            switch (BusSharePre.getFilterType()){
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

        // Matches the stored pair exactly, trying 10000 and 0 first. For example, 6000 with 10000
        // checks price4. Any other pair, including 0 and 0, checks no price button here.
        if(BusSharePre.getFilterMPrice()==10000&&BusSharePre.getFilterLPrice()==0){
            price5.setChecked(true);
        }else if(BusSharePre.getFilterMPrice()==0&&BusSharePre.getFilterLPrice()==500){
            price1.setChecked(true);
        }else if(BusSharePre.getFilterMPrice()==500&&BusSharePre.getFilterLPrice()==2000){
            price2.setChecked(true);
        }else if(BusSharePre.getFilterMPrice()==2000&&BusSharePre.getFilterLPrice()==6000){
            price3.setChecked(true);
        }else if(BusSharePre.getFilterMPrice()==6000&&BusSharePre.getFilterLPrice()==10000){
            price4.setChecked(true);
        }

        // Filter days 1 to 7 check the matching day button. Other values leave the group
        // unchanged.
        if(BusSharePre.getFilterDays()==0){
        }else{
            switch (BusSharePre.getFilterDays()){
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
     * Puts sort, type, mPrice, lPrice and days into the Intent as int extras, sets result code
     * 2001 and closes the screen. A group the user never changed sends whatever the restore step
     * left, or 0. BusSharePre is not written here.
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
                }else {
                    type = Integer.parseInt("4");
                }
                break;
            // For example, checking price2 sets mPrice to 500 and lPrice to 2000. Any id past
            // price4 gives 10000 and 0.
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
                } else {
                    mPrice = 10000;
                    lPrice = 0;
                }
                break;
            // For example, checking day3 sets days to 3. An id that matches none of day to day6
            // gives 7.
            case R.id.days_group:
                if (day.getId() == checkedId) {
                    days = Integer.parseInt("0");
                } else if (day1.getId() == checkedId) {
                    days = Integer.parseInt("1");
                } else if (day2.getId() == checkedId) {
                    days = Integer.parseInt("2");
                } else if (day3.getId() == checkedId) {
                    days = Integer.parseInt("3");
                } else if (day4.getId() == checkedId) {
                    days = Integer.parseInt("4");
                } else if (day5.getId() == checkedId) {
                    days = Integer.parseInt("5");
                } else if (day6.getId() == checkedId) {
                    days = Integer.parseInt("6");
                } else {
                    days = Integer.parseInt("7");
                }
                break;
        }
    }

}

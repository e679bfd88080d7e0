/*
 * Connects MyRouteDetailActivity's view fields to its layout and sends clicks on six views to the
 * activity's sayHi method through DebouncingOnClickListener. The constructor resolves every id
 * against the source view. A missing id, or a view of the wrong type, throws at bind time, so the
 * layout and the field types must stay in step. Each clickable view is also kept in a private
 * field so unbind can later clear its listener. unbind nulls every bound field and refuses a
 * second call.
 */
package com.beltezo.android.zjcx.netcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class MyRouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as an earlier unbind and
   * throws.
   */
  private MyRouteDetailActivity target;

  /**
   * The six View fields hold, in declaration order, the clickable views ivPhone, llComment, tvPay,
   * tvCancle, goPay and ivPhoneIng, so that unbind can reach them after the target fields are
   * nulled.
   */
  private View view2131756066;

  private View view2131756069;

  private View view2131755976;

  private View view2131755977;

  private View view2131755980;

  private View view2131755975;

  @UiThread
  public MyRouteDetailActivity_ViewBinding(MyRouteDetailActivity target) {
    // Uses the whole decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRouteDetailActivity_ViewBinding(final MyRouteDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found untyped, cast into its field, remembered
    // for unbind and then given its listener.
    View view;
    // Non-clickable fields use findRequiredViewAsType, which finds and casts in one step.
    target.driverImg = Utils.findRequiredViewAsType(source, R.id.driver_img, "field 'driverImg'", ImageView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverCarId = Utils.findRequiredViewAsType(source, R.id.driver_car_id, "field 'driverCarId'", TextView.class);
    target.driverCompayName = Utils.findRequiredViewAsType(source, R.id.driver_compay_name, "field 'driverCompayName'", TextView.class);
    target.layoutDriverInfo = Utils.findRequiredViewAsType(source, R.id.layout_driver_info, "field 'layoutDriverInfo'", RelativeLayout.class);
    target.tvCoastNum = Utils.findRequiredViewAsType(source, R.id.tv_coast_num, "field 'tvCoastNum'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    // ivPhone is cast to TextView, so the view with id iv_phone must be a TextView or a subclass,
    // or binding throws.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'sayHi'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", TextView.class);
    view2131756066 = view;
    // Every one of the six listeners passes the clicked view to sayHi, so that single method
    // receives clicks from all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'sayHi'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view2131756069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    target.commentThisOrder = Utils.findRequiredViewAsType(source, R.id.comment_this_order, "field 'commentThisOrder'", TextView.class);
    target.driverGrade = Utils.findRequiredViewAsType(source, R.id.driver_grade, "field 'driverGrade'", TextView.class);
    target.driverOrderSum = Utils.findRequiredViewAsType(source, R.id.driver_order_sum, "field 'driverOrderSum'", TextView.class);
    target.driverNameIng = Utils.findRequiredViewAsType(source, R.id.driver_name_ing, "field 'driverNameIng'", TextView.class);
    target.driverGradeIng = Utils.findRequiredViewAsType(source, R.id.driver_grade_ing, "field 'driverGradeIng'", TextView.class);
    target.driverOrderSumIng = Utils.findRequiredViewAsType(source, R.id.driver_order_sum_ing, "field 'driverOrderSumIng'", TextView.class);
    target.driverCarIdIng = Utils.findRequiredViewAsType(source, R.id.driver_car_id_ing, "field 'driverCarIdIng'", TextView.class);
    target.driverCompayNameIng = Utils.findRequiredViewAsType(source, R.id.driver_compay_name_ing, "field 'driverCompayNameIng'", TextView.class);
    target.layoutDriverInfoIng = Utils.findRequiredViewAsType(source, R.id.layout_driver_info_ing, "field 'layoutDriverInfoIng'", RelativeLayout.class);
    // lineIng is bound as a plain View, so any view type is accepted for line_ing.
    target.lineIng = Utils.findRequiredView(source, R.id.line_ing, "field 'lineIng'");
    target.layoutPriceIng = Utils.findRequiredViewAsType(source, R.id.layout_price_ing, "field 'layoutPriceIng'", LinearLayout.class);
    target.driverImgIng = Utils.findRequiredViewAsType(source, R.id.driver_img_ing, "field 'driverImgIng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'sayHi'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131755976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'sayHi'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131755977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    // tvTips is looked up under the id iv_tips, so renaming either the field or the id means
    // changing this lookup as well.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'tvTips'", TextView.class);
    target.llCoast = Utils.findRequiredViewAsType(source, R.id.ll_coast, "field 'llCoast'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'sayHi'");
    // goPay must be a RelativeLayout in the layout, unlike the other clickable views, which are
    // TextView or LinearLayout.
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", RelativeLayout.class);
    view2131755980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    target.llEditPrice = Utils.findRequiredViewAsType(source, R.id.ll_edit_price, "field 'llEditPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_ing, "field 'ivPhoneIng' and method 'sayHi'");
    // ivPhoneIng, like ivPhone, is cast to TextView.
    target.ivPhoneIng = Utils.castView(view, R.id.iv_phone_ing, "field 'ivPhoneIng'", TextView.class);
    view2131755975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    target.tvDriverAskPrice = Utils.findRequiredViewAsType(source, R.id.tv_driver_ask_price, "field 'tvDriverAskPrice'", TextView.class);
    target.rlGoPayDriverAsk = Utils.findRequiredViewAsType(source, R.id.rl_go_pay_driver_ask, "field 'rlGoPayDriverAsk'", RelativeLayout.class);
    target.llDriverAskPrice = Utils.findRequiredViewAsType(source, R.id.ll_driver_ask_price, "field 'llDriverAskPrice'", LinearLayout.class);
    target.llRatStar = Utils.findRequiredViewAsType(source, R.id.ll_rat_star, "field 'llRatStar'", LinearLayout.class);
    target.pleaseHoldPhoneLine = Utils.findRequiredViewAsType(source, R.id.please_hold_phone_line, "field 'pleaseHoldPhoneLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work makes the null check above reject every later call.
    this.target = null;

    // After these assignments, any activity code that reads these fields sees null.
    target.driverImg = null;
    target.driverName = null;
    target.driverCarId = null;
    target.driverCompayName = null;
    target.layoutDriverInfo = null;
    target.tvCoastNum = null;
    target.layoutPrice = null;
    target.ivPhone = null;
    target.llComment = null;
    target.commentThisOrder = null;
    target.driverGrade = null;
    target.driverOrderSum = null;
    target.driverNameIng = null;
    target.driverGradeIng = null;
    target.driverOrderSumIng = null;
    target.driverCarIdIng = null;
    target.driverCompayNameIng = null;
    target.layoutDriverInfoIng = null;
    target.lineIng = null;
    target.layoutPriceIng = null;
    target.driverImgIng = null;
    target.tvPay = null;
    target.tvCancle = null;
    target.tvTips = null;
    target.llCoast = null;
    target.etPrice = null;
    target.goPay = null;
    target.llEditPrice = null;
    target.ivPhoneIng = null;
    target.tvDriverAskPrice = null;
    target.rlGoPayDriverAsk = null;
    target.llDriverAskPrice = null;
    target.llRatStar = null;
    target.pleaseHoldPhoneLine = null;

    // Listeners are removed through the remembered views, because the matching target fields were
    // nulled above.
    view2131756066.setOnClickListener(null);
    view2131756066 = null;
    view2131756069.setOnClickListener(null);
    view2131756069 = null;
    view2131755976.setOnClickListener(null);
    view2131755976 = null;
    view2131755977.setOnClickListener(null);
    view2131755977 = null;
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131755975.setOnClickListener(null);
    view2131755975 = null;
  }
}

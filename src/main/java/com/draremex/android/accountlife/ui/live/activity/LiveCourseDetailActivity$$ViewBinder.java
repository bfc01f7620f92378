/*
 * Connects the detail activity's view fields to the views in its inflated layout through
 * ButterKnife's Finder, and releases them again. bind first lets the base binder fill the
 * inherited title-bar fields. It then looks up each id in source with findRequiredView and casts
 * the result to the field's declared type. Two of those views also get click listeners that call
 * back into the activity. unbind works the other way: base fields first, then every field bound
 * here is set to null, so the activity stops holding the view tree.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.JVideoPlayer;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;

/**
 * The type parameter lets this binder serve the detail activity or any subclass of it, because
 * every field is reached through T rather than through a fixed class.
 */
public class LiveCourseDetailActivity$$ViewBinder<T extends LiveCourseDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
   /**
    * Holds no state of its own; all of the work happens in bind and unbind, which receive the
    * target on each call.
    */
   public LiveCourseDetailActivity$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // The base binder fills the fields declared in BaseTitleActivity; this method handles only
      // the fields declared on the detail activity itself.
      super.bind(finder, target, source);
      // findRequiredView throws if the id is absent from source, and castView throws if the view
      // is not of the field's type. The layout must therefore hold every id below with a matching
      // widget class. The quoted text only names the field in that error message.
      target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
      target.teacther = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.teacther, "field 'teacther'"), R.id.teacther, "field 'teacther'");
      target.date = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
      target.sum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.sum, "field 'sum'"), R.id.sum, "field 'sum'");
      target.tabs = (PagerSlidingTabStripForNew)finder.castView((View)finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
      target.pager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
      target.content = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
      // The field name and the layout id differ here (price is bound to tv_price), so the @Bind
      // annotation and this line must change together.
      target.price = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'price'"), R.id.tv_price, "field 'price'");
      target.djs = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.djs, "field 'djs'"), R.id.djs, "field 'djs'");
      target.lcount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.lcount, "field 'lcount'"), R.id.lcount, "field 'lcount'");
      target.llDjs = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_djs, "field 'llDjs'"), R.id.ll_djs, "field 'llDjs'");
      target.llNoBuy = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_buy, "field 'llNoBuy'"), R.id.ll_no_buy, "field 'llNoBuy'");
      target.buyed = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.buyed, "field 'buyed'"), R.id.buyed, "field 'buyed'");
      target.llKecheng = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_kecheng, "field 'llKecheng'"), R.id.ll_kecheng, "field 'llKecheng'");
      target.buy = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.buy, "field 'buy'"), R.id.buy, "field 'buy'");
      target.footer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'");
      target.tv_price_yuan = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_yuan, "field 'tv_price_yuan'"), R.id.tv_price_yuan, "field 'tv_price_yuan'");
      target.tvPriceYuan1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_yuan1, "field 'tvPriceYuan1'"), R.id.tv_price_yuan1, "field 'tvPriceYuan1'");
      target.tvPrice1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'"), R.id.tv_price1, "field 'tvPrice1'");
      target.djs1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.djs1, "field 'djs1'"), R.id.djs1, "field 'djs1'");
      target.lcount1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.lcount1, "field 'lcount1'"), R.id.lcount1, "field 'lcount1'");
      target.llDjs1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_djs1, "field 'llDjs1'"), R.id.ll_djs1, "field 'llDjs1'");
      target.llNoBuy1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_buy1, "field 'llNoBuy1'"), R.id.ll_no_buy1, "field 'llNoBuy1'");
      target.footer1 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.footer1, "field 'footer1'"), R.id.footer1, "field 'footer1'");
      target.tvPriceYuan2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_yuan2, "field 'tvPriceYuan2'"), R.id.tv_price_yuan2, "field 'tvPriceYuan2'");
      target.tvPrice2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'"), R.id.tv_price2, "field 'tvPrice2'");
      // redBagView is bound to the id djs2. Renaming either the field or the id means updating
      // this line, the unbind line and the @Bind annotation on the field.
      target.redBagView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.djs2, "field 'redBagView'"), R.id.djs2, "field 'redBagView'");
      target.lcount2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.lcount2, "field 'lcount2'"), R.id.lcount2, "field 'lcount2'");
      target.llDjs2 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_djs2, "field 'llDjs2'"), R.id.ll_djs2, "field 'llDjs2'");
      target.buy2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.buy2, "field 'buy2'"), R.id.buy2, "field 'buy2'");
      target.llNoBuy2 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_buy2, "field 'llNoBuy2'"), R.id.ll_no_buy2, "field 'llNoBuy2'");
      target.buyed2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.buyed2, "field 'buyed2'"), R.id.buyed2, "field 'buyed2'");
      target.footer2 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.footer2, "field 'footer2'"), R.id.footer2, "field 'footer2'");
      target.ivElevenDiscount = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_eleven_discount, "field 'ivElevenDiscount'"), R.id.iv_eleven_discount, "field 'ivElevenDiscount'");
      target.tvHolidayBg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_holiday_bg, "field 'tvHolidayBg'"), R.id.tv_holiday_bg, "field 'tvHolidayBg'");
      target.llWholeLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'"), R.id.ll_whole_layout, "field 'llWholeLayout'");
      // JVideoPlayer is a custom view, so the cast succeeds only if the layout declares that exact
      // class or a subclass of it at this id.
      target.videoview = (JVideoPlayer)finder.castView((View)finder.findRequiredView(source, R.id.videoview, "field 'videoview'"), R.id.videoview, "field 'videoview'");
      target.llNoBuyTop = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_buy_top, "field 'llNoBuyTop'"), R.id.ll_no_buy_top, "field 'llNoBuyTop'");
      target.tvYg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_yg, "field 'tvYg'"), R.id.tv_yg, "field 'tvYg'");
      target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
      target.tvTeacher = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'");
      target.llBuyTop = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_buy_top, "field 'llBuyTop'"), R.id.ll_buy_top, "field 'llBuyTop'");
      // One lookup serves both the field and the click listener. The description names both, so a
      // missing view reports which binding needed it.
      View view = (View)finder.findRequiredView(source, R.id.tv_djs, "field 'tvDjs' and method 'onClickForLiving'");
      target.tvDjs = (TextView)finder.castView(view, R.id.tv_djs, "field 'tvDjs'");
      // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding.
      // onClickForLiving then decides for itself whether the live room may open.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // target is captured as final, so the listener keeps calling the same activity
            // instance for as long as the view holds it.
            target.onClickForLiving();
         }
      });
      // Same pattern as tv_djs: one lookup feeds both the tvToBind field and the click handler.
      view = (View)finder.findRequiredView(source, R.id.tv_to_bind, "field 'tvToBind' and method 'onClick'");
      target.tvToBind = (TextView)finder.castView(view, R.id.tv_to_bind, "field 'tvToBind'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Forwards to the activity's onClick, which opens the registration screen flagged as
            // coming from a course.
            target.onClick();
         }
      });
      // The three views below come after the listeners but are plain lookups. Their order relative
      // to the listeners does not matter, because bind completes before any click can arrive.
      target.tvNotice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
      target.llNotBindPhone = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_not_bind_phone, "field 'llNotBindPhone'"), R.id.ll_not_bind_phone, "field 'llNotBindPhone'");
      target.rlTitle = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
   }

   @Override
   public void unbind(T activity) {
      // Base fields are released first, then each field this class set in bind, in the same order.
      // A field added to bind needs a matching null line here, or it keeps its view after unbind.
      super.unbind(activity);
      activity.title = null;
      activity.teacther = null;
      activity.date = null;
      activity.sum = null;
      activity.tabs = null;
      activity.pager = null;
      activity.content = null;
      activity.price = null;
      activity.djs = null;
      activity.lcount = null;
      activity.llDjs = null;
      activity.llNoBuy = null;
      activity.buyed = null;
      activity.llKecheng = null;
      activity.buy = null;
      activity.footer = null;
      activity.tv_price_yuan = null;
      activity.tvPriceYuan1 = null;
      activity.tvPrice1 = null;
      activity.djs1 = null;
      activity.lcount1 = null;
      activity.llDjs1 = null;
      activity.llNoBuy1 = null;
      activity.footer1 = null;
      activity.tvPriceYuan2 = null;
      activity.tvPrice2 = null;
      activity.redBagView = null;
      activity.lcount2 = null;
      activity.llDjs2 = null;
      activity.buy2 = null;
      activity.llNoBuy2 = null;
      activity.buyed2 = null;
      activity.footer2 = null;
      activity.ivElevenDiscount = null;
      activity.tvHolidayBg = null;
      activity.llWholeLayout = null;
      activity.videoview = null;
      activity.llNoBuyTop = null;
      activity.tvYg = null;
      activity.tvTitle = null;
      activity.tvTeacher = null;
      activity.llBuyTop = null;
      // Clearing tvDjs and tvToBind does not remove their listeners; the views themselves still
      // reference the activity through those listeners.
      activity.tvDjs = null;
      activity.tvToBind = null;
      activity.tvNotice = null;
      activity.llNotBindPhone = null;
      activity.rlTitle = null;
   }
}

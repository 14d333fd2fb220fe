/*
 * Abstract view-binding type for the "me" screen layout, holding typed, non-null references to its
 * clickable rows, buttons, image card and name and login-status text views. A subclass finds the
 * views in the inflated layout and hands them to the constructor. The constructor stores the
 * listed ones as public final fields, so callers can reach them without calling findViewById.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final RelativeLayout cardFeekClick;

  @NonNull
  public final RelativeLayout clickHttp;

  @NonNull
  public final TextView clickLogOut;

  @NonNull
  public final TextView clickOutLogin;

  @NonNull
  public final RelativeLayout clickPrivacy;

  @NonNull
  public final ImageView clickSet;

  @NonNull
  public final CardView imgAlg3;

  @NonNull
  public final RelativeLayout linBtnShouCangDian;

  @NonNull
  public final RelativeLayout linLoginNotVip;

  @NonNull
  public final TextView tvLoginHeaderStatue;

  @NonNull
  public final TextView tvName;

  /**
   * Several parameters share a type (RelativeLayout, TextView, ImageView), so a swapped argument
   * still compiles but binds the wrong view. Callers must keep this exact order. The first three
   * values go unchanged to ViewDataBinding.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, RelativeLayout cardFeekClick, RelativeLayout clickHttp,
      TextView clickLogOut, TextView clickOutLogin, RelativeLayout clickPrivacy, ImageView clickSet,
      ImageView collImg, ImageView img2Options, ImageView img2Options2, ImageView img2Options34,
      CardView imgAlg3, RelativeLayout linBtnShouCangDian, RelativeLayout linLoginNotVip,
      RelativeLayout relAlg2, TextView tvLoginHeaderStatue, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.cardFeekClick = cardFeekClick;
    this.clickHttp = clickHttp;
    this.clickLogOut = clickLogOut;
    this.clickOutLogin = clickOutLogin;
    this.clickPrivacy = clickPrivacy;
    this.clickSet = clickSet;
    this.imgAlg3 = imgAlg3;
    this.linBtnShouCangDian = linBtnShouCangDian;
    this.linLoginNotVip = linLoginNotVip;
    this.tvLoginHeaderStatue = tvLoginHeaderStatue;
    this.tvName = tvName;
  }
}

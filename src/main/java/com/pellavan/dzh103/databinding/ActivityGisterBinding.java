/*
 * Base binding type for activity_gister.xml. It keeps eleven id-bearing views as public final
 * fields: three EditTexts, a CheckBox with a LinearLayout, an ImageView, four TextViews and a
 * second LinearLayout. The constructor assigns each field once from the parameter of the same
 * name, and the parameters run in alphabetical field order, so an implementing class must follow
 * that order. The three EditTexts or the four TextViews can be swapped without a compile error.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_gister.xml. */
public abstract class ActivityGisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText accountEdit;

  @NonNull
  public final android.widget.LinearLayout adLayout;

  @NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @NonNull
  public final android.widget.LinearLayout agreeLayout;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.EditText passwordEdit;

  @NonNull
  public final android.widget.TextView privacyPolicyText;

  @NonNull
  public final android.widget.TextView registerButton;

  @NonNull
  public final android.widget.TextView userAgreementText;

  @NonNull
  public final android.widget.EditText verifyCodeEdit;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to watch.
   */
  public ActivityGisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText accountEdit,
      android.widget.LinearLayout adLayout,
      android.widget.CheckBox agreeCheckBox,
      android.widget.LinearLayout agreeLayout,
      android.widget.ImageView backButton,
      android.widget.TextView closeButton,
      android.widget.EditText passwordEdit,
      android.widget.TextView privacyPolicyText,
      android.widget.TextView registerButton,
      android.widget.TextView userAgreementText,
      android.widget.EditText verifyCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.adLayout = adLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeLayout = agreeLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.passwordEdit = passwordEdit;
    this.privacyPolicyText = privacyPolicyText;
    this.registerButton = registerButton;
    this.userAgreementText = userAgreementText;
    this.verifyCodeEdit = verifyCodeEdit;
  }
}

/*
 * Holds final, typed references to the six id-carrying views of the login screen layout, two
 * EditTexts and four TextViews, each assigned once in the constructor.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_login2.xml. */
public abstract class ActivityLogin2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnLogin;

  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvRegister;

  @NonNull
  public final android.widget.TextView tvUserAgreement;

  /**
   * Parameters are in field-name order and ActivityLogin2BindingImpl passes views by position, so
   * any reordering here must be repeated there; four of the views are TextViews, and a swap among
   * them would still compile.
   */
  public ActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnLogin,
      android.widget.EditText etAccount,
      android.widget.EditText etPassword,
      android.widget.TextView tvPrivacy,
      android.widget.TextView tvRegister,
      android.widget.TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
  }
}

// Stand-in for CircleDialog's title hook (com.mylhyl.circledialog.callback.ConfigTitle).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

/** Changes the title options before the dialog is built. */
public interface ConfigTitle {
    void onConfig(TitleParams params);
}

/*
 * Home screen that routes each entry button. Uninstall opens its screen directly, and every other
 * entry goes through PermissionActivity with a numeric code. A static flag records whether this
 * screen is alive.
 */
package com.cyvarel.lanbaoclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.liehu.clean.R;
import com.cyvarel.lanbaoclean.permission.PermissionActivity;
import com.cyvarel.lanbaoclean.unistall.UninstallActivity;

public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; because it is static, it can be read or reset
     * without an instance, as the tests do.
     */
    public static boolean show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show = true;
        setContentView(R.layout.activity_main);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.uninstall) {
            startActivity(new Intent(this, UninstallActivity.class));
        } else {
            // Codes: clean gives 1, boost gives 2, and any other id, such as statistic, gives 10.
            PermissionActivity.launch(id == R.id.clean ? 1 : id == R.id.boost ? 2 : 10, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        show = false;
    }
}

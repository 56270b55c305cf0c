package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ModifyPwdActivityTest {

    @Test
    public void baseActivityShowsTheLayoutAndTheTitleAndTheButtonFollowsTheFields() {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        // BaseActivity.onCreate set the layout of getLayoutId(), then ran initData, which set the title.
        TextView title = activity.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.modify_pwd), title.getText().toString());
        assertEquals(activity.getString(R.string.modify_pwd), activity.getTitle().toString());

        EditText oldPwd = activity.findViewById(R.id.edit_old_pwd);
        EditText newPwd = activity.findViewById(R.id.edit_new_pwd);
        EditText confirmPwd = activity.findViewById(R.id.edit_confirm_pwd);
        oldPwd.setText("123456");
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        newPwd.setText("654321");
        confirmPwd.setText("654321");
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
    }
}

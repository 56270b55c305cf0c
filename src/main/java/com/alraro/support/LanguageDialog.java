package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alraro.main.R;

/**
 * The settings screen's language choice: Chinese ("zh") or English ("en"). The choice is stored
 * as "language" (read at start by AppContext), given to the API client, and the app's launcher
 * screen is brought back to the top so it shows in the new language.
 */
public class LanguageDialog extends DialogFragment {

    private static final String[] CODES = {"zh", "en"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = {getString(R.string.language_zh), getString(R.string.language_en)};
        int checked = CacheManager2.getInstance().getString("language").contains("en") ? 1 : 0;
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    choose(CODES[which]);
                })
                .create();
    }

    private void choose(String language) {
        Context context = getContext();
        CacheManager2.getInstance().putString("language", language);
        ApiClient.getInstance().setLanguage(language);
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

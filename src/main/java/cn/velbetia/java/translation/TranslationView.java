package cn.velbetia.java.translation;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnonia.usense.R;

/**
 * 翻译: puts the translation of a text view's text into another text view and shows it. The
 * translation service is outside the app: the start or a test gives one (translator); without
 * one, or when it fails, a toast says the text can't be translated and nothing is shown.
 */
public class TranslationView {

    public interface Callback {
        void success();
    }

    public interface Translator {
        String translate(String text) throws Exception;
    }

    public static Translator translator;

    public void translation(final Activity act, final TextView target, TextView source, final Callback callback) {
        final String text = source.getText().toString();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return translator == null ? null : translator.translate(text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (result == null) {
                    Toast.makeText(act, R.string.str_translation_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                target.setText(result);
                target.setVisibility(View.VISIBLE);
                callback.success();
            }
        }.execute();
    }
}

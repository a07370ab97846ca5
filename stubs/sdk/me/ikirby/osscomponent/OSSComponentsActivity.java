/*
 * Stand-in for the open-source-components screen me.ikirby.osscomponent.OSSComponentsActivity,
 * which is not served by the package registry. The app's settings start it; it lists the
 * components named in the app's asset "oss_components.txt" (one per line), or says there are none.
 */
package me.ikirby.osscomponent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OSSComponentsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source components");
        List<String> components = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("oss_components.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) components.add(line.trim());
            }
        } catch (IOException e) {
            // No list packaged: shown as empty.
        }
        if (components.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No open source components listed");
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, components));
        setContentView(list);
    }
}

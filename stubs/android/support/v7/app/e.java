/*
 * Stand-in for the support library's AppCompatActivity under its obfuscated name;
 * AppCompatActivity holds the members (a(Toolbar), g() action bar, f() fragment manager).
 */
package android.support.v7.app;

public class e extends AppCompatActivity {
}

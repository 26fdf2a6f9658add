/*
 * Stand-in for the support library's Fragment under its obfuscated name; Fragment holds the
 * members (a(...) makes the view, q() resumes, i() j() k() l() a(Intent)).
 */
package android.support.v4.app;

public class h extends Fragment {
}

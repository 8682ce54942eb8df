/*
 * Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7, not
 * served by the registry). uCrop 2.2.0's UCropActivity extends it, so UCrop.getIntent needs the
 * class to exist to name the crop screen; the crop screen itself does not run here.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

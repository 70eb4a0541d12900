// Stand-in for androidx.appcompat.app.AppCompatActivity under the name f.b.c.AppCompatActivity (AndroidX is not served as a jar).
package f.b.c;

public class AppCompatActivity extends h_2 {
}

/*
 * Reads constants from the generated R class and prints each beside a label, one per line.
 */
import com.cylarex.dungeonofslyn.R;

/** Prints a few of the game's resource IDs, as a caller reads them. */
public class PrintIds {
    public static void main(String[] args) {
        print("layout main", R.layout.main);
        print("string app_name", R.string.app_name);
        print("drawable item_weapons_axe", R.drawable.item_weapons_axe);
        print("raw levelup", R.raw.levelup);
        print("menu options", R.menu.options);
        print("id txtName", R.id.txtName);
        // The styleable entry is an int array, so indexing it with the ShadowText_text constant
        // yields the attribute ID held at that slot.
        print("ShadowText text", R.styleable.ShadowText[R.styleable.ShadowText_text]);
    }

    private static void print(String name, int id) {
        // Pads the label to 26 columns and prints the ID as eight zero-padded hex digits.
        System.out.printf("%-26s 0x%08x%n", name, id);
    }
}

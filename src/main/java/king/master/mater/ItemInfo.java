/*
 * Holds one list entry: a numeric id and a display name read through getName.
 */
package king.master.mater;

public class ItemInfo {


    private String name;
    int id;



    public ItemInfo() {

    }
    public ItemInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
    public String getName() {
        return name;
    }

}

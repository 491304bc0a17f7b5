/*
 * Holds the text of one status, which can be replaced, plus a number set only by the constructor.
 */
package king.master.mater;

public class StatusText {

    private String text; // status text
    int number;



    public StatusText(int number,String text) {
        this.number=number;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

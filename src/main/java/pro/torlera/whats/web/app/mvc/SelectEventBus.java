/*
 * Event object that carries whether every item should be selected, read through its public field.
 */
package pro.torlera.whats.web.app.mvc;

public class SelectEventBus {
   public boolean selectAll;

    public SelectEventBus(boolean selectAll) {
        this.selectAll = selectAll;
    }
}

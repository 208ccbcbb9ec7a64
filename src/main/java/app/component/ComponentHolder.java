/*
 * Holds one Components.Component in a final field, set once at construction.
 */
package app.component;

public class ComponentHolder {
    public final Components.Component component;

    public ComponentHolder(Components.Component component) {
        this.component = component;
    }
}

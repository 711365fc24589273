/*
 * Callback interface whose single method hands over one selected string.
 */
package assistant.hazard;

public interface OnSelectDataListener {
    void selectData(String selected);
}

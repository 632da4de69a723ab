/*
 * Pairs a label with a hidden flag; both fields are public and can change after construction.
 */
package galberio.halibrary.dbclasses.endpoints;

public class EndpointFilter {
    public String label;
    public boolean isHidden = false;

    public EndpointFilter(String label, boolean isHidden) {
        this.label = label;
        this.isHidden = isHidden;
    }
}

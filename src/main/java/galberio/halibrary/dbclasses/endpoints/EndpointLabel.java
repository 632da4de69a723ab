package galberio.halibrary.dbclasses.endpoints;

public class EndpointLabel {
    public String label;
    public boolean isHidden = false;

    /**
     * isDeleteOp is stored as isHidden.
     */
    public EndpointLabel(String mlabel, boolean isDeleteOp) {
        label = mlabel;
        isHidden = isDeleteOp;
    }
}

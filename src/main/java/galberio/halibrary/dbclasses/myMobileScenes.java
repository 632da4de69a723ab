/*
 * Holds one scene record. Its constructor turns the byte-array group id and transition time into
 * shorts with ConversionUtils.bytesToShort, and stores the other values as given.
 */
package galberio.halibrary.dbclasses;

import galberio.halibrary.bytes.ConversionUtils;

public class myMobileScenes {
    public int Id;
    public short GroupId;
    public int SceneId;
    public short TransitionTime;
    public String SceneName;
    public String Description;

    public myMobileScenes() {}
    public myMobileScenes(int id, byte[] groupId, int sceneId, byte[] transitionTime, String sceneName,
                          String desc)
    {
        Id = id;
        // Both byte arrays go through the same bytesToShort conversion, so they must use the byte
        // layout it expects.
        GroupId = ConversionUtils.bytesToShort(groupId);
        SceneId = sceneId;
        TransitionTime = ConversionUtils.bytesToShort(transitionTime);
        SceneName = sceneName;
        Description = desc;
    }
}

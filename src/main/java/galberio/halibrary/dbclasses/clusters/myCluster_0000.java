/*
 * Holds basic device-information attributes as nullable boxed bytes and raw byte arrays, and turns
 * each into display text. The four single-byte version fields become hex through
 * ConversionUtils.boxedByteToHex. The three byte arrays are decoded with
 * ConversionUtils.reversedBytesToUtf8. The power-source byte is mapped to one of seven string
 * resources. Only getPowerSourceDescription reads its Context; the other getters ignore theirs.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

public class myCluster_0000 {
    public Byte zclVersion;
    public Byte appVersion;
    public Byte stackVersion;
    public Byte hwVersion;
    public byte[] manName;
    public byte[] modelId;
    public byte[] dateCode;
    public Byte powerSource;
    public myCluster_0000() {
        super();
    }
    /**
     * Stores the arrays by reference, so later changes the caller makes to them show through the
     * getters.
     */
    public myCluster_0000(Byte ZCLVersion, Byte AppVersion, Byte StackVersion, Byte HWVersion, byte[] ManName, byte[] ModelId, byte[] DateCode, Byte PowerSource) {
        super();
        this.zclVersion   = ZCLVersion;
        this.appVersion   = AppVersion;
        this.stackVersion = StackVersion;
        this.hwVersion    = HWVersion;
        this.manName      = ManName;
        this.modelId      = ModelId;
        this.dateCode     = DateCode;
        this.powerSource  = PowerSource;
    }
    public String getZCLVersionDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.boxedByteToHex(zclVersion);
        return res;
    }
    public String getAppVersionDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.boxedByteToHex(appVersion);
        return res;
    }
    public String getStackVersionDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.boxedByteToHex(stackVersion);
        return res;
    }
    public String getHWVersionDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.boxedByteToHex(hwVersion);
        return res;
    }
    public String getManNameDescription(Context ctx) {
        String res = "";
        // The array goes straight to reversedBytesToUtf8; null and empty arrays get no special
        // handling here.
        res = ConversionUtils.reversedBytesToUtf8(manName);
        return res;
    }
    public String getModelIdDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.reversedBytesToUtf8(modelId);
        return res;
    }
    public String getDateCodeDescription(Context ctx) {
        String res = "";
        res = ConversionUtils.reversedBytesToUtf8(dateCode);
        return res;
    }
    public String getPowerSourceDescription(Context ctx) {
        String res = "";
        // A missing power source gets the same _00 text as value 0 and as any unlisted value, so
        // callers cannot tell these cases apart.
        if (powerSource==null){
            return ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_00);
        }
        // Switches on the unboxed Byte. Values 0x00 to 0x06 each pick their own string, for
        // example 0x03 gives cluster_0000_powersource_03. Raw bytes 0x80 to 0xFF are negative here
        // and fall to the default.
        switch (powerSource) {
            case 0x00:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_00);
                break;
            case 0x01:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_01);
                break;
            case 0x02:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_02);
                break;
            case 0x03:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_03);
                break;
            case 0x04:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_04);
                break;
            case 0x05:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_05);
                break;
            case 0x06:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_06);
                break;
            default:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000_powersource_00);
                break;
         }
        return res;
    }
}

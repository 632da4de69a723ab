/*
 * Holds a colour-control snapshot and converts its fields into ints for progress controls and a
 * Kelvin label. When a boxed field is null, each getter returns a fixed fallback: 0, or 0xFEFF for
 * the physical maximum. Colour-temperature progress is measured from the physical minimum, so it
 * pairs with getColorTempMiredsRange as the control's maximum.
 */
package galberio.halibrary.dbclasses.clusters;

import galberio.halibrary.bytes.ConversionUtils;

@SuppressWarnings("WeakerAccess")
public class myCluster_0300 {
    /**
     * Primitive fallback that getColorMode returns only when enhancedColorMode is null.
     */
    public byte colorMode;
    public Byte enhancedColorMode;
    public Short colorCapabilities;
    public Byte currentHue;
    public Byte currentSaturation;
    public Short currentX;
    public Short currentY;
    public Short colorTemperatureMireds;
    public Short colorTempPhysicalMinMireds;
    public Short colorTempPhysicalMaxMireds;
    public Short enhancedCurrentHue;

    public myCluster_0300() {}

    public myCluster_0300(byte colorMode, Byte enhancedColorMode, Short colorCapabilities,
                          Byte currentHue, Byte currentSaturation, Short currentX, Short currentY,
                          Short colorTemperatureMireds,
                          Short colorTempPhysicalMinMireds, Short colorTempPhysicalMaxMireds, Short enhancedCurrentHue) {
        this.colorMode = colorMode;
        this.enhancedColorMode = enhancedColorMode;
        this.colorCapabilities = colorCapabilities;
        this.currentHue = currentHue;
        this.currentSaturation = currentSaturation;
        this.currentX = currentX;
        this.currentY = currentY;
        this.colorTemperatureMireds = colorTemperatureMireds;
        this.colorTempPhysicalMinMireds = colorTempPhysicalMinMireds;
        this.colorTempPhysicalMaxMireds = colorTempPhysicalMaxMireds;
        this.enhancedCurrentHue = enhancedCurrentHue;
    }

    public byte getColorMode() {
        // The enhanced mode wins whenever it is present, even if colorMode was also set.
        if (enhancedColorMode != null) {
            return enhancedColorMode;
        } else {
            return colorMode;
        }
    }

    public int getCurrentX() {
        // A null coordinate reads as 0; otherwise the Short goes through
        // ConversionUtils.toUnsignedInt.
        if (currentX == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentX);
        }
    }

    public int getCurrentY() {
        if (currentY == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentY);
        }
    }

    public int getCurrentHueProgress() {
        // A null hue reads as 0, the same fallback the other progress getters use.
        if (currentHue == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentHue.byteValue());
        }
    }
    public int getCurrentSaturationProgress() {
        if (currentSaturation == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentSaturation.byteValue());
        }
    }
    public int getCurrentXProgress() {
        if (currentX == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentX);
        }
    }
    public int getCurrentYProgress() {
        if (currentY == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(currentY);
        }
    }
    public int getColorTemperatureMiredsProgress() {
        if (colorTemperatureMireds == null) {
            return 0;
        } else {
            // Progress is an offset from the physical minimum: with minimum 153, maximum 500 and
            // current 300, this returns 147 against a range of 347. A null current value returns 0
            // instead of an offset.
            return ConversionUtils.toUnsignedInt(colorTemperatureMireds) - getColorTempPhysicalMinMireds();
        }
    }
    public int getEnhancedCurrentHueProgress() {
        if (enhancedCurrentHue == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(enhancedCurrentHue);
        }
    }

    public String getColorTemperatureMiredsDescription() {
        String result = "";
        if (colorTemperatureMireds != null) {
            int cctVal = ConversionUtils.toUnsignedInt(colorTemperatureMireds);
            // The window 1 to 65279 excludes 0, which would divide by zero. For example, 250
            // mireds prints 4000.00 K, formatted in the default locale.
            if (cctVal >=1 && cctVal <= 65279) {
                result = String.format("%.2f K", 1000000.0/cctVal);
            }
        }
        return result;
    }

    //    The ColorTempPhysicalMinMireds attribute indicates the minimum Mireds value supported by
    //the hardware. ColorTempPhysicalMinMireds corresponds to the maximum color temperature in
    //Kelvins supported by the hardware.
    public int getColorTempPhysicalMinMireds() {
        // A null minimum falls back to 0, so the progress offset and the range start from zero.
        if (colorTempPhysicalMinMireds == null) {
            return 0;
        } else {
            return ConversionUtils.toUnsignedInt(colorTempPhysicalMinMireds);
        }
    }

    public int getColorTempPhysicalMaxMireds() {
        if (colorTempPhysicalMaxMireds == null) {
            // A null maximum defaults to 0xFEFF (65279), the same upper bound the Kelvin
            // description accepts.
            return 0xFEFF;
        } else {
            return ConversionUtils.toUnsignedInt(colorTempPhysicalMaxMireds);
        }
    }
    public int getColorTempMiredsRange() {
        return getColorTempPhysicalMaxMireds() - getColorTempPhysicalMinMireds();
    }

}

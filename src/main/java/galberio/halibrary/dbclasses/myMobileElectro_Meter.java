/*
 * Holds one row of electricity meter data: a format, a unit and a date string, three zone values,
 * three matching m-prefixed values and an active-row flag.
 */
package galberio.halibrary.dbclasses;

import java.util.Date;

public class myMobileElectro_Meter {
    /**
     * The empty constructor leaves getDate null and every value at zero.
     */
    public myMobileElectro_Meter() {

    }

    public myMobileElectro_Meter(int _id, String _format, String _unit, String _dateStr, double _valZone0, double _valZone1, double _valZone2, 
                                 double _mValZone0, double _mValZone1, double _mValZone2, boolean _activeRow) {
        Id = _id;
        format = _format;
        UnitOfMeasure = _unit;
        dateStr = _dateStr;

        Val0 = _valZone0;
        Val1 = _valZone1;
        Val2 = _valZone2;
        
        mVal0 = _mValZone0;
        mVal1 = _mValZone1;
        mVal2 = _mValZone2;

        activeRow = _activeRow;

        // getDate is set to the construction time rather than parsed from dateStr, so the two can
        // differ.
        getDate = new Date();
    }

    public int Id;
    public String format;
    public String UnitOfMeasure;

    public String dateStr;
    public double Val0;
    public double Val1;
    public double Val2;
    
    public double mVal0;
    public double mVal1;
    public double mVal2;

    public boolean activeRow;

    public Date getDate;
}

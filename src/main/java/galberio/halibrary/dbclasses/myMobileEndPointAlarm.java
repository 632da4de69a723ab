/*
 * Keeps one endpoint's alarm state from six separately nullable sources, each a status mask plus
 * two Long timestamps, and answers combined alarm questions from them. A null source means there
 * is no data from it, and every query then uses a default-constructed ALARM_MASK in its place.
 * getNewAlarmMask merges an older and a newer snapshot source by source. hasAlarm tests raw status
 * words, while getAlarmMask and the isAlarm_ methods reduce each source to an ALARM_MASK via
 * getPrimaryAlarm and OR chosen flags together. Not every flag draws on every source, so the
 * source lists in those methods must be kept in step.
 */
package galberio.halibrary.dbclasses;

import galberio.halibrary.dbclasses.alarms.ALARM_MASK;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_MISSING_DEVICE;

public class myMobileEndPointAlarm {
	
	/**
	 * Mask for source 0500 with its two timestamps. Inside this class the Date fields are only
	 * copied by the constructors; no query reads them and getNewAlarmMask never sets them.
	 */
	public ALARM_MASK_0500 alarm_0500;
	public Long alarm_0500_Date;
	public Long alive_0500_Date;

	public ALARM_MASK_0702 alarm_0702;
	public Long alarm_0702_Date;	
	public Long alive_0702_Date;

	public ALARM_MASK_0001 alarm_0001;
	public Long alarm_0001_Date;	
	public Long alive_0001_Date;

	public ALARM_MASK_0501 alarm_0501;
	public Long alarm_0501_Date;	
	public Long alive_0501_Date;

	/**
	 * Only MISSIONG_SUPERVISION_REPORT is read from this source's primary mask, both in
	 * getAlarmMask and in isAlarm_Missing_Supervision_Report.
	 */
	public ALARM_MASK_MISSING_DEVICE alarm_missing_device;
	public Long alarm_missing_device_Date;	
	public Long alive_missing_device_Date;

	/**
	 * Only BATTERY, AC_MAINS and TROUBLE are read from this source's primary mask.
	 */
	public ALARM_MASK_CONTROLLER alarm_controller;
	public Long alarm_controller_Date;
	public Long alive_controller_Date;

	public myMobileEndPointAlarm() {
	}

	/**
	 * Rebuilds each mask from its getStatus() value, so the copy and e do not share mask objects.
	 * The boxed Long dates are copied as references, which is harmless because Long is immutable.
	 * e must not be null, or the first field access throws NullPointerException.
	 */
	public myMobileEndPointAlarm( final myMobileEndPointAlarm e ) {
		if ( e.alarm_0500 != null ) {
			alarm_0500 = new ALARM_MASK_0500( e.alarm_0500.getStatus() );
		} else {
			alarm_0500 = null;
		}
		alarm_0500_Date = e.alarm_0500_Date;
		alive_0500_Date = e.alive_0500_Date;

		if ( e.alarm_0702 != null ) {
			alarm_0702 = new ALARM_MASK_0702( e.alarm_0702.getStatus() );
		} else {
			alarm_0702 = null;
		}
		alarm_0702_Date = e.alarm_0702_Date;
		alive_0702_Date = e.alive_0702_Date;

		if ( e.alarm_0001 != null ) {
			alarm_0001 = new ALARM_MASK_0001( e.alarm_0001.getStatus() );
		} else {
			alarm_0001 = null;
		}
		alarm_0001_Date = e.alarm_0001_Date;
		alive_0001_Date = e.alive_0001_Date;
		
		if ( e.alarm_0501 != null ) {
			alarm_0501 = new ALARM_MASK_0501( e.alarm_0501.getStatus() );
		} else {
			alarm_0501 = null;
		}
		alarm_0501_Date = e.alarm_0501_Date;
		alive_0501_Date = e.alive_0501_Date;
		
		if ( e.alarm_missing_device != null ) {
			alarm_missing_device = new ALARM_MASK_MISSING_DEVICE( e.alarm_missing_device.getStatus() );
		} else {
			alarm_missing_device = null;
		}
		alarm_missing_device_Date = e.alarm_missing_device_Date;
		alive_missing_device_Date = e.alive_missing_device_Date;
		
		if ( e.alarm_controller != null ) {
			alarm_controller = new ALARM_MASK_CONTROLLER( e.alarm_controller.getStatus() );
		} else {
			alarm_controller = null;
		}
		alarm_controller_Date = e.alarm_controller_Date;
		alive_controller_Date = e.alive_controller_Date;
	}
	
	/**
	 * Stores every argument as given, without copying, so the masks stay shared with the caller,
	 * unlike the copy constructor. Any of them may be null.
	 */
	public myMobileEndPointAlarm(
		ALARM_MASK_0500 alarm_0500, Long alarm_0500_Date, Long alive_0500_Date,
		ALARM_MASK_0702 alarm_0702, Long alarm_0702_Date, Long alive_0702_Date,			
		ALARM_MASK_0001 alarm_0001, Long alarm_0001_Date, Long alive_0001_Date,
		ALARM_MASK_0501 alarm_0501, Long alarm_0501_Date, Long alive_0501_Date,
		ALARM_MASK_MISSING_DEVICE alarm_missing_device, Long alarm_missing_device_Date, Long alive_missing_device_Date,
		ALARM_MASK_CONTROLLER alarm_controller, Long alarm_controller_Date, Long alive_controller_Date	
	) {		
		this.alarm_0500 = alarm_0500;
		this.alarm_0500_Date = alarm_0500_Date;
		this.alive_0500_Date = alive_0500_Date;
		
		this.alarm_0702 = alarm_0702;
		this.alarm_0702_Date = alarm_0702_Date;
		this.alive_0702_Date = alive_0702_Date;
		
		this.alarm_0001 = alarm_0001;
		this.alarm_0001_Date = alarm_0001_Date;
		this.alive_0001_Date = alive_0001_Date;
		
		this.alarm_0501 = alarm_0501;
		this.alarm_0501_Date = alarm_0501_Date;
		this.alive_0501_Date = alive_0501_Date;		

		this.alarm_missing_device = alarm_missing_device;
		this.alarm_missing_device_Date = alarm_missing_device_Date;
		this.alive_missing_device_Date = alive_missing_device_Date;		

		this.alarm_controller = alarm_controller;
		this.alarm_controller_Date = alarm_controller_Date;
		this.alive_controller_Date = alive_controller_Date;		
	}
	
	/**
	 * Builds a fresh object source by source. If only newA has a source, its mask object is taken
	 * as is (shared, not copied). If both have it, that mask type's own getNewAlarmMask combines
	 * them. If newA lacks a source, the result's field stays null even when old had one, so for
	 * example old.alarm_0500 set and newA.alarm_0500 null gives a null alarm_0500. Two null
	 * arguments give an empty object, and no Date field is ever carried over.
	 */
	public static myMobileEndPointAlarm getNewAlarmMask( final myMobileEndPointAlarm old, final myMobileEndPointAlarm newA ) {
		myMobileEndPointAlarm alarmMask = new myMobileEndPointAlarm();
		
		// This test and the next one exclude each other on old's field, so at most one assignment
		// runs for each source.
		if ( ( old == null || old.alarm_0500 == null ) && newA != null && newA.alarm_0500 != null ) {
			alarmMask.alarm_0500 = newA.alarm_0500;
		}
		if ( old != null && old.alarm_0500 != null && newA != null && newA.alarm_0500 != null ) {
			alarmMask.alarm_0500 = ALARM_MASK_0500.getNewAlarmMask( old.alarm_0500, newA.alarm_0500 );
		}
		
		if ( ( old == null || old.alarm_0702 == null ) && newA != null && newA.alarm_0702 != null ) {
			alarmMask.alarm_0702 = newA.alarm_0702;
		}
		if ( old != null && old.alarm_0702 != null && newA != null && newA.alarm_0702 != null ) {
			alarmMask.alarm_0702 = ALARM_MASK_0702.getNewAlarmMask( old.alarm_0702, newA.alarm_0702 );
		}
		
		if ( ( old == null || old.alarm_0001 == null ) && newA != null && newA.alarm_0001 != null ) {
			alarmMask.alarm_0001 = newA.alarm_0001;
		}
		if ( old != null && old.alarm_0001 != null && newA != null && newA.alarm_0001 != null ) {
			alarmMask.alarm_0001 = ALARM_MASK_0001.getNewAlarmMask( old.alarm_0001, newA.alarm_0001 );
		}
		
		if ( ( old == null || old.alarm_0501 == null ) && newA != null && newA.alarm_0501 != null ) {
			alarmMask.alarm_0501 = newA.alarm_0501;
		}
		if ( old != null && old.alarm_0501 != null && newA != null && newA.alarm_0501 != null ) {
			alarmMask.alarm_0501 = ALARM_MASK_0501.getNewAlarmMask( old.alarm_0501, newA.alarm_0501 );
		}
		
		if ( ( old == null || old.alarm_missing_device == null ) && newA != null && newA.alarm_missing_device != null ) {
			alarmMask.alarm_missing_device = newA.alarm_missing_device;
		}
		if ( old != null && old.alarm_missing_device != null && newA != null && newA.alarm_missing_device != null ) {
			alarmMask.alarm_missing_device = ALARM_MASK_MISSING_DEVICE.getNewAlarmMask( old.alarm_missing_device, newA.alarm_missing_device );
		}
		if ( ( old == null || old.alarm_controller == null ) && newA != null && newA.alarm_controller != null ) {
			alarmMask.alarm_controller = newA.alarm_controller;
		}
		if ( old != null && old.alarm_controller != null && newA != null && newA.alarm_controller != null ) {
			alarmMask.alarm_controller = ALARM_MASK_CONTROLLER.getNewAlarmMask( old.alarm_controller, newA.alarm_controller );
		}
		
		return alarmMask;
	}

	/**
	 * Checks the raw status word rather than derived flags, so any non-zero bit in any of the six
	 * sources counts, including 0501, missing device and controller. It returns at the first hit,
	 * and false when all sources are null or zero.
	 */
	public boolean hasAlarm() {
		if ( alarm_0500 != null && alarm_0500.getStatus() != 0 )
			return true;
		if ( alarm_0702 != null && alarm_0702.getStatus() != 0 )
			return true;
		if ( alarm_0001 != null && alarm_0001.getStatus() != 0 )
			return true;
		if ( alarm_0501 != null && alarm_0501.getStatus() != 0 )
			return true;
		if ( alarm_missing_device != null && alarm_missing_device.getStatus() != 0 )
			return true;
		if ( alarm_controller != null && alarm_controller.getStatus() != 0 )
			return true;
		
		return false;
	}
	
	/**
	 * Each flag of res is set only when at least one of its feeding sources has that flag in its
	 * primary mask; otherwise it keeps the value from ALARM_MASK's constructor. Sources 0500, 0702
	 * and 0001 feed all eight flags, 0501 feeds only ALARM, controller feeds BATTERY, AC_MAINS and
	 * TROUBLE, and missing device feeds MISSIONG_SUPERVISION_REPORT. For example, a controller
	 * mask with BATTERY set yields res.BATTERY true whatever the other sources hold.
	 */
	public ALARM_MASK getAlarmMask() {
		ALARM_MASK res = new ALARM_MASK();
		
		// Default masks stand in for null sources so the OR chains below need no null checks.
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_0501 = new ALARM_MASK();
		ALARM_MASK mask_missing_device = new ALARM_MASK();
		ALARM_MASK mask_controller = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_0501 != null )
			mask_0501 = alarm_0501.getPrimaryAlarm();
		if ( alarm_missing_device != null )
			mask_missing_device = alarm_missing_device.getPrimaryAlarm();
		if ( alarm_controller != null )
			mask_controller = alarm_controller.getPrimaryAlarm();
		
		// 0501 is read here for ALARM only; its other flags never reach res.
		if ( mask_0500.ALARM || mask_0702.ALARM || mask_0001.ALARM || mask_0501.ALARM )
			res.ALARM = true;
		if ( mask_0500.BATTERY || mask_0702.BATTERY || mask_0001.BATTERY || mask_controller.BATTERY )
			res.BATTERY = true;
		if ( mask_0500.AC_MAINS || mask_0702.AC_MAINS || mask_0001.AC_MAINS || mask_controller.AC_MAINS )
			res.AC_MAINS = true;
		if ( mask_0500.TAMPER || mask_0702.TAMPER || mask_0001.TAMPER )
			res.TAMPER = true;
		if ( mask_0500.TROUBLE || mask_0702.TROUBLE || mask_0001.TROUBLE || mask_controller.TROUBLE )
			res.TROUBLE = true;
		if ( mask_0500.MISSIONG_SUPERVISION_REPORT || mask_0702.MISSIONG_SUPERVISION_REPORT || mask_0001.MISSIONG_SUPERVISION_REPORT || mask_missing_device.MISSIONG_SUPERVISION_REPORT )
			res.MISSIONG_SUPERVISION_REPORT = true;
		if ( mask_0500.RESERVED_6 || mask_0702.RESERVED_6 || mask_0001.RESERVED_6 )
			res.RESERVED_6 = true;
		if ( mask_0500.RESERVED_7 || mask_0702.RESERVED_7 || mask_0001.RESERVED_7 )
			res.RESERVED_7 = true;
		
		return res;
	}


	/**
	 * With isShowIce false, ALARM_1 and ALARM_2 are cleared on a copy of 0500, and EMERGENCY, FIRE
	 * and PANIC on a copy of 0501, before getPrimaryAlarm, so those bits alone cannot make this
	 * return true. Sources 0702 and 0001 are used directly, and controller and missing device are
	 * not consulted.
	 */
	public boolean isAlarm_Alarm( final boolean isShowIce ) {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_0501 = new ALARM_MASK();

		if ( alarm_0500 != null ) {
			// Working on a copy rebuilt from getStatus() keeps the stored alarm_0500 unchanged
			// when the flags are cleared below.
			ALARM_MASK_0500 newAlarm = new ALARM_MASK_0500( alarm_0500.getStatus() );
			if ( isShowIce == false ) {
				newAlarm.ALARM_1 = false;
				newAlarm.ALARM_2 = false;
			}
			mask_0500 = newAlarm.getPrimaryAlarm();
		}
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_0501 != null ) {
			// Same copy-then-clear step for 0501, again leaving the stored mask untouched.
			ALARM_MASK_0501 alarm_0501_new = new ALARM_MASK_0501( alarm_0501.getStatus() );

			if ( isShowIce == false ) {
				alarm_0501_new.EMERGENCY = false;
				alarm_0501_new.FIRE = false;
				alarm_0501_new.PANIC = false;
			}

			mask_0501 = alarm_0501_new.getPrimaryAlarm();
		}

		if ( mask_0500.ALARM || mask_0702.ALARM || mask_0001.ALARM || mask_0501.ALARM )
			return true;
		else
			return false;
	}

	/**
	 * Reads the same four sources as the BATTERY line of getAlarmMask, so the two answers agree;
	 * if one list changes, the other must change with it.
	 */
	public boolean isAlarm_Battery() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_controller = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_controller != null )
			mask_controller = alarm_controller.getPrimaryAlarm();
		
		if ( mask_0500.BATTERY || mask_0702.BATTERY || mask_0001.BATTERY || mask_controller.BATTERY  )
			return true;
		else
			return false;
	}

	/**
	 * Same source set as BATTERY: 0500, 0702, 0001 and controller, matching the AC_MAINS line of
	 * getAlarmMask.
	 */
	public boolean isAlarm_AC_Mains() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_controller = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_controller != null )
			mask_controller = alarm_controller.getPrimaryAlarm();
		
		if ( mask_0500.AC_MAINS || mask_0702.AC_MAINS || mask_0001.AC_MAINS || mask_controller.AC_MAINS )
			return true;
		else
			return false;
	}

	/**
	 * Only the three sources 0500, 0702 and 0001 can report TAMPER here, as in getAlarmMask.
	 */
	public boolean isAlarm_Tamper() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		
		if ( mask_0500.TAMPER || mask_0702.TAMPER || mask_0001.TAMPER )
			return true;
		else
			return false;
	}

	/**
	 * Controller is included alongside 0500, 0702 and 0001, matching the TROUBLE line of
	 * getAlarmMask.
	 */
	public boolean isAlarm_Trouble() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_controller = new ALARM_MASK();

		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_controller != null )
			mask_controller = alarm_controller.getPrimaryAlarm();
		
		if ( mask_0500.TROUBLE || mask_0702.TROUBLE || mask_0001.TROUBLE || mask_controller.TROUBLE )
			return true;
		else
			return false;
	}

	/**
	 * Missing device is the fourth source here in place of controller, matching getAlarmMask.
	 */
	public boolean isAlarm_Missing_Supervision_Report() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		ALARM_MASK mask_missing_device = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		if ( alarm_missing_device != null )
			mask_missing_device = alarm_missing_device.getPrimaryAlarm();
		
		if ( mask_0500.MISSIONG_SUPERVISION_REPORT
				|| mask_0702.MISSIONG_SUPERVISION_REPORT 
				|| mask_0001.MISSIONG_SUPERVISION_REPORT
				|| mask_missing_device.MISSIONG_SUPERVISION_REPORT
			)
			return true;
		else
			return false;
	}

	/**
	 * Reads only 0500, 0702 and 0001, so a null in all three returns false through the default
	 * masks.
	 */
	public boolean isAlarm_Reserved6() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		
		if ( mask_0500.RESERVED_6 || mask_0702.RESERVED_6 || mask_0001.RESERVED_6 )
			return true;
		else
			return false;
	}

	/**
	 * Same three sources as isAlarm_Reserved6, mirroring the RESERVED_7 line of getAlarmMask.
	 */
	public boolean isAlarm_Reserved7() {
		ALARM_MASK mask_0500 = new ALARM_MASK();
		ALARM_MASK mask_0702 = new ALARM_MASK();
		ALARM_MASK mask_0001 = new ALARM_MASK();
		
		if ( alarm_0500 != null )
			mask_0500 = alarm_0500.getPrimaryAlarm();	
		if ( alarm_0702 != null )
			mask_0702 = alarm_0702.getPrimaryAlarm();
		if ( alarm_0001 != null )
			mask_0001 = alarm_0001.getPrimaryAlarm();
		
		if ( mask_0500.RESERVED_7 || mask_0702.RESERVED_7 || mask_0001.RESERVED_7 )
			return true;
		else
			return false;
	}

}

package galberio.halibrary.dbclasses;

import galberio.halibrary.bytes.ConversionUtils;

/** Журнал регистрации событий */
public class myMobileIASZoneLog {
	public int Id;
	
	/** Ссылка на myMobileEndPoints */
	public int myEndPointsId;
	
	/** Статус */
	public short ZoneStatus;

	/** Информация о дополнительном состоянии */
	public byte ExtendedStatus;
	
	/** Дата изменения этого статуса */
	public long TimestampDate;
	
	/** 0х00: не просмотрено / не принято,
	 * 0x01: Просмотрено / принято
	 */
	public int Cleared;	
	
	/** Статус строки */
	public int Status;

	public myMobileIASZoneLog() {
	}
	
	/**
	 * ZoneStatus is converted with ConversionUtils.bytesToShort. Only the first byte of
	 * ExtendedStatus is kept, so it must hold at least one byte.
	 */
	public myMobileIASZoneLog( 
		int Id,
		int myEndPointsId,
		byte[] ZoneStatus,
		byte[] ExtendedStatus,
		long TimestampDate,
		int Cleared,
		int Status
	) {
		this.Id = Id;
		this.myEndPointsId = myEndPointsId;
		this.ZoneStatus = ConversionUtils.bytesToShort( ZoneStatus );
		this.ExtendedStatus = ExtendedStatus[ 0 ];
		this.TimestampDate = TimestampDate;
		this.Cleared = Cleared;
		this.Status = Status;
	}
	
}

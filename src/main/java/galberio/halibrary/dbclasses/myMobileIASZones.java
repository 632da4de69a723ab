package galberio.halibrary.dbclasses;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class myMobileIASZones {
	public int Id;
	public String Name;
	public int ZoneID;
	public int Type;
	
	/**
	 * epShowDialogList is indexed in parallel with epList.
	 */
	public int epList[];					// массив датчиков, относящихся к конкретной зоне
	public int activeEpCnt;					// кол-во активных датчиков
	public byte epShowDialogList[];			// 0-нельзя, 1-можно для каждого epList[]
	
	public myMobileIASZones() {
	}

	public myMobileIASZones( 
			int Id,
			String Name,
			int ZoneID,
			int Type 
		) {
			this.Id = Id;
			this.Name = Name;
			this.ZoneID = ZoneID;
			this.Type = Type;
		}
	
	/**
	 * ZoneID 1025 and 1026 always take their name from resources and ignore Name. A null result
	 * becomes "".
	 */
	public String getName( Context context ) {
		String name = this.Name;
		
		// системные зоны берут имя из ресурсов
		switch ( ZoneID ) {
		case 1025:
			name = context.getResources().getString( HalibraryResourceIds.StringIds.iaszone_system_1 );
			break;

		case 1026:
			name = context.getResources().getString( HalibraryResourceIds.StringIds.iaszone_system_2 );
			break;
		default:
			break;
		}
		
		if ( name == null ) {
			name = "";
		}

		return name;
	}
	
	public String getZoneID( Context context ) {
		// для системных зон, ID никому не нужен
		if ( Type == 0 ) {
			return "";
		}
		
		// Resource label, a space, then the number. For example, ZoneID 12 gives the label
		// followed by " 12".
		return context.getResources().getString( HalibraryResourceIds.StringIds.iaszone_zoneid ) + " " + String.valueOf( ZoneID );
	}
	
	public String getMore() {
		// Active count over total. For example, 2 active of 5 gives "2/5". epList must be set
		// first.
		return String.valueOf( activeEpCnt ) + "/" + String.valueOf( epList.length );
	}
}

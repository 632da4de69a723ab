package galberio.halibrary.dbclasses;

import galberio.halibrary.dbclasses.camera.CAMERA_FUNCTIONALITY;
import galberio.halibrary.dbclasses.camera.CAMERA_INTERFACE_ENUM;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE_ENUM;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE_MODE_ENUM;

/**
 * Camera record linked to an endpoint. The query methods below read suppFunc, confFunc and
 * suppStorage without null checks, so those must be set before they are called.
 */
public class myMobileFosCamera {	
	public int Id;
	
	/**	Ссылка на myMobileEndPoints */
	public int myEndPointsId;
	
	// настройки
	/** Настройки */
	public CAMERA_INTERFACE_ENUM cameraInterface;
	
	/** URL */
	public String cameraURL;
	
	/** IP */
	public String ip;
	
	/** MAC */
	public String mac;	
	
	/** Наименование */
	public String devName;
	
	/** Пользователь */
	public String userName;
	
	/** Пароль */
	public String pass;
	
	
	// возможности камеры
	/** Поддерживаемые функции устройства */
	public CAMERA_FUNCTIONALITY suppFunc;
	
	/** Настроенные функции устройства */
	public CAMERA_FUNCTIONALITY confFunc;
	
	/** Поддерживаемые способы записи */
	public CAMERA_STORAGE suppStorage;
	
	/** Настроеные способы записи */
	public CAMERA_STORAGE_ENUM confStorage;
	
	/** Путь к FTP-хранилищу */
	public String storageURL;
	
	/** Имя пользователя */
	public String storageUser;
	
	/** Пароль */
	public String storagePass;
	
	/** Настроеные режим записи выбранных событий */
	public CAMERA_STORAGE_MODE_ENUM storageMode;

	
	public myMobileFosCamera() {
	}

	public myMobileFosCamera( 
		int Id,
		int myEndPointsId,
		CAMERA_INTERFACE_ENUM cameraInterface,
		String cameraURL,
		String ip,
		String mac,
		String devName,
		String userName,
		String pass,
		CAMERA_FUNCTIONALITY suppFunc,
		CAMERA_FUNCTIONALITY confFunc,
		CAMERA_STORAGE suppStorage,
		CAMERA_STORAGE_ENUM confStorage,
		String storageURL,
		String storageUser,
		String storagePass,
		CAMERA_STORAGE_MODE_ENUM storageMode
	) {
		this.Id = Id;
		this.myEndPointsId = myEndPointsId;
		
		this.cameraInterface = cameraInterface;
		this.cameraURL = cameraURL;
		this.ip = ip;
		this.mac = mac;
		this.devName = devName;
		this.userName = userName;
		this.pass = pass;
		
		this.suppFunc = suppFunc;
		this.confFunc = confFunc;
		this.suppStorage = suppStorage;
		this.confStorage = confStorage;
		this.storageURL = storageURL;
		this.storageUser = storageUser;
		this.storagePass = storagePass;
		this.storageMode = storageMode;
	}
	
	/** Есть ли поддержка обнаружения движения.
	 * true - да, false - нет, null  нет конфигурации 
	 */
	public Boolean motionDetect() {
		// Without support, null is returned whatever confFunc says.
		if ( suppFunc.MOTION == false )
			return null;
			
		if ( confFunc.MOTION )
			return true;
		else
			return false;
	}
	
	/** Есть ли поддержка обнаружения звука.
	 * true - да, false - нет, null  - нет конфигурации 
	 */
	public Boolean soundDetect() {
		if ( suppFunc.SOUND == false )
			return null;
			
		if ( confFunc.SOUND )
			return true;
		else
			return false;		
	}
	
	/** Исползуем FTP.
	 * true - да, false - нет, null  - нет конфигурации 
	 */
	public Boolean useFTP() {
		if ( suppStorage.FTP == false )
			return null;
			
		// Any non-null confStorage counts as FTP in use, whatever its value.
		if ( confStorage != null )
			return true;
		else
			return false;		
	}

	/****** --- GUI --- *******/
	
	/** Поддерживает ли камера общение посредством WiFi */
	public boolean suppWiFi() {
		return suppFunc.WIFI;
	}
	
	/** Поддерживает ли камера общение посредством LAN */
	public boolean suppLAN() {
		return suppFunc.LAN;
	}
	
	/** Поддержка RTSP */
	public boolean suppRTSP() {
		return suppFunc.RTSP;		
	}
	
	/** Показывать ли чекбоксы без события.
	 * Чекбоксы: Звук, движение, сохранение на FTP сервак.
	 */
	public boolean showCheckBoxes() {
		// Hidden only when none of sound, motion or FTP is supported. One supported feature is
		// enough to show them.
		if ( suppFunc.SOUND == false && suppFunc.MOTION == false && suppStorage.FTP == false )
			return false;
		else
			return true;
	}

	/** Показывать ли кнопку "Записи" */
	public boolean showPlayRecordsButton() {
		// Always true. The button does not depend on the camera's capabilities.
		return true;
	}

}

/*
 * Models one endpoint of a node as loaded from stored rows. The longer constructor converts raw
 * byte columns into fields. It then walks a list of attribute snapshots, gathers per-cluster
 * values in local variables, and builds a cluster object only once the values that cluster needs
 * are present. The remaining methods read those cluster fields: getClustersList and
 * getEndpointItemView pick view classes by which fields are non-null, and getName falls back from
 * the stored name to resource strings and finally the MAC in hex. The icon and button getters map
 * DeviceId to drawable names resolved through a Context, and static helpers turn profile and group
 * ids into resource strings.
 */
package galberio.halibrary.dbclasses;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.BasicClusterView;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.clusters.IdentifyClusterView;
import galberio.halibrary.dbclasses.clusters.OnOffClusterView;
import galberio.halibrary.dbclasses.clusters.LevelClusterView;
import galberio.halibrary.dbclasses.clusters.PowerConfigClusterView;
import galberio.halibrary.dbclasses.clusters.WindowCoveringView;
import galberio.halibrary.dbclasses.clusters.DoorLockView;
import galberio.halibrary.dbclasses.clusters.ThermostatClusterView;
import galberio.halibrary.dbclasses.clusters.ClimaxClusterView;
import galberio.halibrary.dbclasses.clusters.ColorControlView;
import galberio.halibrary.dbclasses.clusters.MeasurementView;
import galberio.halibrary.dbclasses.clusters.Cluster0402Card;
import galberio.halibrary.dbclasses.clusters.Cluster0403Card;
import galberio.halibrary.dbclasses.clusters.Cluster0404View;
import galberio.halibrary.dbclasses.clusters.Cluster0405Panel;
import galberio.halibrary.dbclasses.clusters.Cluster0406Panel;
import galberio.halibrary.dbclasses.clusters.IasZonePanel;
import galberio.halibrary.dbclasses.clusters.IasAceClusterView;
import galberio.halibrary.dbclasses.clusters.MeteringClusterView;
import galberio.halibrary.dbclasses.clusters.CameraCluster;
import galberio.halibrary.dbclasses.clusters.NetvoxIRCluster;
import galberio.halibrary.dbclasses.clusters.myCluster_0000;
import galberio.halibrary.dbclasses.clusters.myCluster_0001;
import galberio.halibrary.dbclasses.clusters.myCluster_0003;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.clusters.myCluster_0100;
import galberio.halibrary.dbclasses.clusters.myCluster_0101;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.clusters.myCluster_0300;
import galberio.halibrary.dbclasses.clusters.myCluster_0400;
import galberio.halibrary.dbclasses.clusters.myCluster_0402;
import galberio.halibrary.dbclasses.clusters.myCluster_0403;
import galberio.halibrary.dbclasses.clusters.myCluster_0404;
import galberio.halibrary.dbclasses.clusters.myCluster_0405;
import galberio.halibrary.dbclasses.clusters.myCluster_0406;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.clusters.myCluster_0501;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;
import galberio.halibrary.dbclasses.clusters.myCluster_netvoxIR;
import galberio.halibrary.dbclasses.endpoints.ClimaxThermostatEndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0400EndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0402EndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0403EndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0404EndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0405EndPoint;
import galberio.halibrary.dbclasses.endpoints.Cluster0406EndPoint;
import galberio.halibrary.dbclasses.endpoints.DefaultEndpointView;
import galberio.halibrary.dbclasses.endpoints.DefaultEndPoint;
import galberio.halibrary.dbclasses.endpoints.DoorLockEndpointView;
import galberio.halibrary.dbclasses.endpoints.DualClusterEndPointView;
import galberio.halibrary.dbclasses.endpoints.EndpointItemView;
import galberio.halibrary.dbclasses.endpoints.EndpointFilter;
import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.endpoints.FosCameraEndPoint;
import galberio.halibrary.dbclasses.endpoints.IasZoneEndPoint;
import galberio.halibrary.dbclasses.endpoints.MeteringEndpointView;
import galberio.halibrary.dbclasses.endpoints.OnOffEndpointView;
import galberio.halibrary.dbclasses.endpoints.OnOffLevelEndpointView;
import galberio.halibrary.dbclasses.endpoints.SingleClusterEndPointView;
import galberio.halibrary.dbclasses.endpoints.ThermostatEndPoint;
import galberio.halibrary.dbclasses.endpoints.UndiscoveredEndpointView;

import java.util.ArrayList;

/**
 * Holds only public fields with no accessors, so callers and the view classes read and write them
 * directly. InClustNum and InClustList, and OutClustNum and OutClustList, are stored independently
 * and never compared with each other.
 */
public class myMobileEndPoint
{
	/**
	 * Compared with Integer.MAX_VALUE in getName and getDiscoveryDescription; that value makes
	 * getName return the MAC in hex and picks the endpoint-stage discovery text.
	 */
	public int Id;
	public int myNodesId;
	public byte EndPoint;
	public short ProfileId;
	public short DeviceId;
	public int InClustNum;
	/**
	 * Scanned by the longer constructor for 0x0003 to decide whether the identify cluster is
	 * created.
	 */
	public short[] InClustList;
	public int OutClustNum;
	/**
	 * Scanned for 0x0501 both in the longer constructor and again in getEndpointItemView, because
	 * the result of the scan is not kept in a field.
	 */
	public short[] OutClustList;
	public String DeviceName;
	public int GroupId;
	public String GroupName;
	public String ProfileName;

	/**
	 * A value of 2 makes showSleepingConfiguration return false whatever isRouter holds.
	 */
	public int Type;
	/**
	 * Kept as the raw array passed in; getName renders it as hex when no better name is found.
	 */
	public byte[] MACAddress;
	public short NwkAddress;

	/**
	 * Boxed, so it can be null. A null value makes getDiscoveryDescription choose the node-stage
	 * text, and the IR cluster is built only when it is non-null and equal to 0x109f.
	 */
	public Short ManifactureCode;
	/**
	 * Only the value 1 counts as discovered: the icon and button getters, getEndpointItemView and
	 * getDiscoveryDescription all test for exactly 1.
	 */
	public int DiscoveryComplete;
	public int nodeDiscoveryComplete;
	public int RoomId;
	public String RoomName;
	public String Name;
	/**
	 * Read back through isEndPoint_ActiveIASZone; no cluster state affects it.
	 */
	public boolean IsIASZoneActive;
	public boolean IsElectrometerPrimary;//is endpoint is a primary electometer
	public byte DeviceVersion;
	/**
	 * Chooses in getDiscoveryDescription between the plain stage text and the same text prefixed
	 * with the last-step string.
	 */
	public boolean Discovering;
    /**
     * Read by isVisible together with the filter's own isHidden flag.
     */
    public boolean isHidden;
    public boolean isRouter;
	/* extended */
	public Byte srcEP;
	/**
	 * Read by the longer constructor, where SLEEPING_DEVICE suppresses the identify cluster. It is
	 * dereferenced there only when InClustList contains 0x0003.
	 */
	public ENDPOINT_PARAMS params;
	/**
	 * Its alarm_0001 and alarm_0501 members can force cluster_0001 and cluster_0501 to be built
	 * even when no matching attribute snapshots exist.
	 */
	public myMobileEndPointAlarm mAlarm;
	/**
	 * When non-null, the longer constructor replaces cluster_0500 with one holding a null zone
	 * type, and getEndpointItemView returns the camera view.
	 */
	public myMobileFosCamera fosCamera;

	/**
	 * The cluster fields stay null unless the longer constructor builds them; null means the
	 * cluster is absent, and the view and naming methods branch on which of them are non-null.
	 */
	public myCluster_0406 cluster_0406;
	public myCluster_0405 cluster_0405;
	public myCluster_0404 cluster_0404;
	public myCluster_0403 cluster_0403;
	public myCluster_0402 cluster_0402;

	public myCluster_0500 cluster_0500;
	public myCluster_0400 cluster_0400;

	public myCluster_0008 cluster_0008;
	public myCluster_0006 cluster_0006;
	public myCluster_0702 cluster_0702;
	public myCluster_0101 cluster_0101;
	public myCluster_0201 cluster_0201;
	public myCluster_0300 cluster_0300;
	public myCluster_0003 cluster_0003;
	public myCluster_netvoxIR clusterNetvoxIR;
	public myCluster_0000 cluster_0000;
	public myCluster_0001 cluster_0001;
	public myCluster_0100 cluster_0100;
	public myCluster_0501 cluster_0501;

	/**
	 * Leaves every field at its Java default of zero, false or null.
	 */
	public myMobileEndPoint() {}

	/**
	 * Fills only the identity and metadata fields from raw database columns. Every cluster field,
	 * mAlarm and fosCamera stay null, so getClustersList returns an empty list and
	 * getEndpointItemView can choose only by DiscoveryComplete and the 0x0501 out-cluster test.
	 */
	public myMobileEndPoint(
			int id,
			int myNodesId, byte[] _endPoint, byte[] profileId, byte[] deviceId, int inClusterCount, byte[] inClusterList,
			int outClusterCount, byte[] outClusterList, String deviceName, int groupId, String GroupName, String ProfileName, int Type,
			byte[] MACAddress, byte[] NwkAddress, byte[] ManifactureCode, int DiscoveryComplete, int nodeDiscoveryComplete, int roomId,
			String roomName, String Name, int IsIASZoneActive, int IsElectrometerPrimary, byte[] DeviceVersion, boolean discovering,
			boolean isHidden, int isRouter,
			Byte srcEP, ENDPOINT_PARAMS params)
	{
		Id = id;
		this.myNodesId = myNodesId;
		// The single-byte and short columns go through ConversionUtils; the int flag columns
		// further down become booleans by comparison with zero.
		EndPoint = ConversionUtils.bytesToByte(_endPoint);
		ProfileId = ConversionUtils.bytesToShort(profileId);
		DeviceId = ConversionUtils.bytesToShort(deviceId);
		InClustNum = inClusterCount;
		InClustList = ConversionUtils.bytesToShortArray(inClusterList);
		OutClustNum = outClusterCount;
		OutClustList = ConversionUtils.bytesToShortArray(outClusterList);
		DeviceName = deviceName;
		GroupId = groupId;
		this.GroupName = GroupName;
		this.ProfileName = ProfileName;

		this.Type = Type;
		this.MACAddress = MACAddress;
		this.NwkAddress = ConversionUtils.bytesToShort(NwkAddress);
		this.ManifactureCode = ConversionUtils.bytesToShortBoxed(ManifactureCode);
		this.DiscoveryComplete = DiscoveryComplete;
		this.nodeDiscoveryComplete = nodeDiscoveryComplete;
		this.RoomId = roomId;
		this.RoomName = roomName;
		this.Name = Name;
		// Any non-zero int, not only 1, yields true; for example 2 and -1 both set the flag.
		this.IsIASZoneActive = (IsIASZoneActive == 0 ? false : true);
		this.IsElectrometerPrimary = (IsElectrometerPrimary == 0 ? false : true);
		this.DeviceVersion = ConversionUtils.bytesToByte(DeviceVersion);
		this.Discovering = discovering;
		this.isHidden = isHidden;
		this.isRouter = isRouter == 0 ? false : true;
		this.srcEP = srcEP;
		this.params = params;
	}

	//builds the cluster objects from the stored attribute values
	public myMobileEndPoint(
			int id,
			int myNodesId, byte[] _endPoint, byte[] profileId, byte[] deviceId, int inClusterCount, byte[] inClusterList,
			int outClusterCount, byte[] outClusterList, String deviceName, int groupId, String GroupName, String ProfileName, int Type,
			byte[] MACAddress, byte[] NwkAddress, byte[] ManifactureCode, int DiscoveryComplete, int nodeDiscoveryComplete, int roomId,
			String roomName, String Name, int IsIASZoneActive, int IsElectrometerPrimary, byte[] DeviceVersion,
			ArrayList<myMobileNetvoxIR_ZBtoIR> netvoxIrList,
			myMobileFosCamera fosCamera,
			ArrayList<AttributeSnapshot> snList,
			boolean discovering, boolean isHidden, int isRouter,
			Byte srcEP, ENDPOINT_PARAMS params, myMobileEndPointAlarm mAlarm)
	{
		// Copies the same metadata as the shorter constructor, and also keeps mAlarm and
		// fosCamera, because the cluster decisions after the snapshot loop read both.
		Id = id;
		this.myNodesId = myNodesId;
		// bytesToByte reads the endpoint number from its column; ProfileId, DeviceId and
		// NwkAddress come from bytesToShort, and ManifactureCode comes from the boxed variant into
		// a Short that may hold null.
		EndPoint = ConversionUtils.bytesToByte(_endPoint);
		ProfileId = ConversionUtils.bytesToShort(profileId);
		DeviceId = ConversionUtils.bytesToShort(deviceId);
		InClustNum = inClusterCount;
		InClustList = ConversionUtils.bytesToShortArray(inClusterList);
		OutClustNum = outClusterCount;
		OutClustList = ConversionUtils.bytesToShortArray(outClusterList);
		DeviceName = deviceName;
		GroupId = groupId;
		this.GroupName = GroupName;
		this.ProfileName = ProfileName;

		this.Type = Type;
		this.MACAddress = MACAddress;
		this.NwkAddress = ConversionUtils.bytesToShort(NwkAddress);
		this.ManifactureCode = ConversionUtils.bytesToShortBoxed(ManifactureCode);
		this.DiscoveryComplete = DiscoveryComplete;
		this.nodeDiscoveryComplete = nodeDiscoveryComplete;
		this.RoomId = roomId;
		this.RoomName = roomName;
		this.Name = Name;
		this.IsIASZoneActive = (IsIASZoneActive == 0 ? false : true);
		this.IsElectrometerPrimary = (IsElectrometerPrimary == 0 ? false : true);
		this.DeviceVersion = ConversionUtils.bytesToByte(DeviceVersion);
		this.Discovering = discovering;
		this.isHidden = isHidden;
		this.isRouter = isRouter == 0 ? false : true;
		this.srcEP = srcEP;
		this.params = params;
		this.mAlarm = mAlarm;
		this.fosCamera = fosCamera;

		/* local vars */
		long b0702_multilplier = 1l, b0702_divisor = 1l;
		// Attribute values are first collected into these boxed locals, where null means the
		// attribute was not seen or its value was too short. Each cluster object is created after
		// the loop, and only once its required locals are non-null. The metering multiplier and
		// divisor are primitives that start at 1, so without a 769 or 770 snapshot the metering
		// cluster receives 1 for that argument.
		Long b0702_SummationDelivered = null;
		Byte b0702_MeteringType = null;
		Byte b0702_UnitOfMeasure = null;
		Byte b0702_SummationFormatting = null;
		Byte b0702_DemandFormatting = null;
		Long b0702_InstantaneousDemand = null;
		Byte b0702_Status = null;
		Long b0702_StatusTime = null;

		Byte b0101_LockState = null;
		Byte b0101_doorState = null;

		Short b0201_localTemperature = null;
		Long b0201_localTemperatureTime = null;
		Short b0201_csOutdoorTemperature = null;
		Long b0201_csOutdoorTemperatureTime = null;
		Boolean b0201_occupancy = null;
		Short b0201_absMinHeatSetpointLimit = null;
		Short b0201_absMaxHeatSetpointLimit = null;
		Short b0201_absMinCoolSetpointLimit = null;
		Short b0201_absMaxCoolSetpointLimit = null;
		Byte b0201_PICoolingDemand = null;
		Byte b0201_PIHeatingDemand = null;
		Byte b0201_localTemperatureCalibration = null;
		Short b0201_occupiedCoolingSetpoint = null;
		Short b0201_occupiedHeatingSetpoint = null;
		Short b0201_unoccupiedCoolingSetpoint = null;
		Short b0201_unoccupiedHeatingSetpoint = null;
		Short b0201_minHeatSetpointLimit = null;
		Short b0201_maxHeatSetpointLimit = null;
		Short b0201_minCollSetpointLimit = null;
		Short b0201_maxCoolSetpointLimit = null;
		Byte b0201_minimumDeadBand = null;
		Byte b0201_ctrlSequenceOfOperation = null;
		Byte b0201_EPSetting = null;
		Byte b0201_temporaryEPSetting = null;

		Byte b0300_CurrentHue = null;
		Byte b0300_CurrentSaturation = null;
		Short b0300_ColorTemperature = null;
		Short b0300_ColorX = null;
		Short b0300_ColorY = null;
		Byte b0300_ColorMode = null;
		Short b0300_EnhancedColorMode = null;
		Byte b0300_COLOR_ColorLoopActive = null;
		Short b0300_ColorCapabilities = null;
		Short b0300_ColorTempPhysicalMin = null;
		Short b0300_ColorTempPhysicalMax = null;

		Byte b0000_ZCLVersion = null;
		Byte b0000_ApplicationVersion = null;
		Byte b0000_stackVersion = null;
		Byte b0000_hwVersion = null;
		byte[] b0000_manName = null;
		byte[] b0000_modelId = null;
		byte[] b0000_dateCode = null;
		Byte b0000_powerSource = null;

		Byte b0001_batteryPercentage = null;
		Long b0001_batteryPercentageTime = null;
		Byte b0001_batteryConservation = null;
		byte[] b0001_batteryVoltage = null;
		Long b0001_batteryVoltageTime = null;

		Short b0100_PhysicalClosedLimit = null;
		Byte b0100_MotorStepSize = null;
		Byte b0100_Status = null;
		Short b0100_numberOfActuationsLift = null;
		Byte b0100_Mode = null;

        /* CLUSTERS CONSTRUCTION */
		for (AttributeSnapshot attribute : snList)
		{
			// Snapshots are processed in list order, so when two of them share a cluster and
			// attribute id the later one overwrites the earlier value or cluster object. Cluster
			// ids without a case are ignored.
			switch (attribute.ClusterId)
			{

				/* 0000 - BASIC CLUSTER */
				case 0x0000:
					// A snapshot that carries a manufacturer code, or that has a null value, is
					// skipped for this cluster; the same two guards open every multi-attribute
					// case below.
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 0:
							// Single-byte attributes need at least one byte and take only
							// Value[0]; any extra bytes are ignored.
							if (attribute.Value.length > 0) b0000_ZCLVersion = attribute.Value[0];
							break;
						case 1:
							if (attribute.Value.length > 0) b0000_ApplicationVersion = attribute.Value[0];
							break;
						case 2:
							if (attribute.Value.length > 0) b0000_stackVersion = attribute.Value[0];
							break;
						case 3:
							if (attribute.Value.length > 0) b0000_hwVersion = attribute.Value[0];
							break;
						case 4:
							// String-like attributes need at least two bytes and are stored in
							// reversed order; isClimax and isUISCO later read manName back through
							// reversedBytesToUtf8. A one-byte value is dropped and leaves the
							// local null.
							if (attribute.Value.length > 1) b0000_manName = ConversionUtils.reverseBytes(attribute.Value);
							break;
						case 5:
							if (attribute.Value.length > 1) b0000_modelId = ConversionUtils.reverseBytes(attribute.Value);
							break;
						case 6:
							if (attribute.Value.length > 1) b0000_dateCode = ConversionUtils.reverseBytes(attribute.Value);
							break;
						case 7:
							if (attribute.Value.length > 0) b0000_powerSource = attribute.Value[0];
							break;
					}
					break;


				/* 0001 - POWER CONFIGURATION */
				case 0x0001:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 49:
							// Attribute 49 is accepted without a read date, unlike 33 and 62.
							if (attribute.Value.length > 0) b0001_batteryConservation = attribute.Value[0];
							break;
						case 62:
							// Unlike the other attributes of this cluster, the whole array is kept
							// rather than only its first byte; the only length requirement is that
							// it is non-empty.
							if (attribute.Value.length > 0 && attribute.readDate != null)
							{
								b0001_batteryVoltage = attribute.Value;
								// Power-configuration snapshots for attributes 33 and 62 without
								// a read date are dropped, as the value and its time are stored
								// together.
								b0001_batteryVoltageTime = attribute.readDate.getTime();
							}
							break;
						case 33:
							if (attribute.Value.length > 0 && attribute.readDate != null)
							{
								b0001_batteryPercentage = attribute.Value[0];
								b0001_batteryPercentageTime = attribute.readDate.getTime();
							}
							break;
					}
					break;


				/* 0006 - ONOFF CLUSTER */
				case 0x0006:
					// Only attribute 0 without a manufacturer code and with a non-empty value
					// creates the on/off cluster. Any non-zero first byte reads as on, so 0x02
					// gives true.
					if (attribute.AttributeId == 0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 0)
					{
						boolean onOffState = (attribute.Value[0] == 0) ? false : true;
						cluster_0006 = new myCluster_0006(onOffState);
					}
					break;


				/* 0008 - LEVEL CONTROL CLUSTER */
				case 0x0008:
					// Builds the level cluster directly from Value[0] of attribute 0; no other
					// attribute of this cluster is read.
					if (attribute.AttributeId == 0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 0)
						cluster_0008 = new myCluster_0008(attribute.Value[0]);
					break;

				/* 0101 - DOOR LOCK CLUSTER */
				case 0x0101:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 0:
							// The value of attribute 0 is what decides, after the loop, whether
							// the door lock cluster is built; attribute 3 is passed along but may
							// stay null.
							if (attribute.Value.length > 0) b0101_LockState = attribute.Value[0];
							break;
						case 3:
							if (attribute.Value.length > 0) b0101_doorState = attribute.Value[0];
							break;
					}
					break;


				/* 0100 - SHADES CLUSTER */
				case 0x0100:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 0:
							// Two-byte attributes require a length above 1 and go through
							// reverseBytes before bytesToShort. A one-byte value such as {0x05} is
							// dropped and leaves the local null.
							if (attribute.Value.length > 1) b0100_PhysicalClosedLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 1:
							// Step size, status and mode keep only their first byte; the actuation
							// count at 16 needs two bytes.
							if (attribute.Value.length > 0) b0100_MotorStepSize = attribute.Value[0];
							break;
						case 2:
							if (attribute.Value.length > 0) b0100_Status = attribute.Value[0];
							break;
						case 16:
							if (attribute.Value.length > 1) b0100_numberOfActuationsLift = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 17:
							if (attribute.Value.length > 0) b0100_Mode = attribute.Value[0];
							break;
					}
					break;


				/* 0201 - THERMOSTAT CLUSTER */
				case 0x0201:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 0x0:
							// Local and outdoor temperature are accepted only together with a read
							// date, whose epoch milliseconds are stored alongside the value.
							// Because the thermostat build below requires the local temperature
							// and its time, a local temperature snapshot without readDate leaves
							// no thermostat cluster.
							if (attribute.Value.length > 1 && attribute.readDate != null)
							{
								b0201_localTemperature = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
								b0201_localTemperatureTime = new Long(attribute.readDate.getTime());
							}
							break;
						case 0x1:
							if (attribute.Value.length > 1 && attribute.readDate != null)
							{
								b0201_csOutdoorTemperature = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
								b0201_csOutdoorTemperatureTime = new Long(attribute.readDate.getTime());
							}
							break;
						case 0x2:
							// Occupancy becomes a Boolean from the first byte: 0 is false and
							// anything else is true.
							if (attribute.Value.length > 0) b0201_occupancy = attribute.Value[0] != 0;
							break;
						case 0x3:
							if (attribute.Value.length > 1) b0201_absMinHeatSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x4:
							if (attribute.Value.length > 1) b0201_absMaxHeatSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x5:
							if (attribute.Value.length > 1) b0201_absMinCoolSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x6:
							if (attribute.Value.length > 1) b0201_absMaxCoolSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x7:
							if (attribute.Value.length > 0) b0201_PICoolingDemand = attribute.Value[0];
							break;
						case 0x08:
							if (attribute.Value.length > 0) b0201_PIHeatingDemand = attribute.Value[0];
							break;
						case 0x10:
							if (attribute.Value.length > 0) b0201_localTemperatureCalibration = attribute.Value[0];
							break;
						case 0x11:
							if (attribute.Value.length > 1) b0201_occupiedCoolingSetpoint = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x12:
							if (attribute.Value.length > 1) b0201_occupiedHeatingSetpoint = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x13:
							if (attribute.Value.length > 1) b0201_unoccupiedCoolingSetpoint = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x14:
							if (attribute.Value.length > 1) b0201_unoccupiedHeatingSetpoint = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x15:
							if (attribute.Value.length > 1) b0201_minHeatSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x16:
							if (attribute.Value.length > 1) b0201_maxHeatSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x17:
							if (attribute.Value.length > 1) b0201_minCollSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x18:
							if (attribute.Value.length > 1) b0201_maxCoolSetpointLimit = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x19:
							if (attribute.Value.length > 0) b0201_minimumDeadBand = attribute.Value[0];
							break;
						// 0x1E fills EPSetting and 0x1C fills temporaryEPSetting; only the 0x1C
						// value is required for the thermostat cluster to be built.
						case 0x1B:
							if (attribute.Value.length > 0) b0201_ctrlSequenceOfOperation = attribute.Value[0];
							break;
						case 0x1E:
							if (attribute.Value.length > 0) b0201_EPSetting = attribute.Value[0];
							break;
						case 0x1C:
							if (attribute.Value.length > 0) b0201_temporaryEPSetting = attribute.Value[0];
							break;
					}
					break;


				/* 0300 - COLOR CONTROL CLUSTER */
				case 0x0300:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{

						// Hue and saturation keep only the first byte, while X, Y and color
						// temperature need two bytes. Color mode at 0x08 is the one attribute the
						// color cluster requires.
						case 0x0:
							if (attribute.Value.length > 0) b0300_CurrentHue = attribute.Value[0];
							break;
						case 0x1:
							if (attribute.Value.length > 0) b0300_CurrentSaturation = attribute.Value[0];
							break;
						case 0x3:
							if (attribute.Value.length > 1) b0300_ColorX = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x4:
							if (attribute.Value.length > 1) b0300_ColorY = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x7:
							if (attribute.Value.length > 1) b0300_ColorTemperature = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x08:
							if (attribute.Value.length > 0) b0300_ColorMode = attribute.Value[0];
							break;
						// The attributes from 0x4000 up are optional arguments to the color
						// cluster and may all stay null.
						case 0x4000:
							if (attribute.Value.length > 1) b0300_EnhancedColorMode = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x4001:
							if (attribute.Value.length > 0) b0300_COLOR_ColorLoopActive = attribute.Value[0];
							break;
						case 0x400A:
							if (attribute.Value.length > 1) b0300_ColorCapabilities = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x400B:
							if (attribute.Value.length > 1) b0300_ColorTempPhysicalMin = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 0x400C:
							if (attribute.Value.length > 1) b0300_ColorTempPhysicalMax = ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value));
							break;
					}
					break;

				/* 0702 - METERING CLUSTER */
				case 0x0702:
					if (attribute.ManCode != null) break;
					if (attribute.Value == null) break;
					switch (attribute.AttributeId)
					{
						case 0:
							// SummationDelivered needs at least six bytes and is read as an
							// unsigned long after reversal. It is the attribute that gates the
							// metering cluster after the loop, so a five-byte value means no
							// metering cluster at all, even when status, unit or demand values
							// were found.
							if (attribute.Value.length > 5) b0702_SummationDelivered = new Long(ConversionUtils.bytesToUnsignedLong(ConversionUtils.reverseBytes(attribute.Value)));
							break;
						case 512:
							// Status is stored with its read time, so a status snapshot without
							// readDate is dropped.
							if (attribute.Value.length > 0 && attribute.readDate != null)
							{
								b0702_Status = attribute.Value[0];
								b0702_StatusTime = new Long(attribute.readDate.getTime());
							}
							break;
						case 768:
							// Unit of measure, both formatting bytes and metering type are
							// optional arguments to the metering cluster.
							if (attribute.Value.length > 0) b0702_UnitOfMeasure = attribute.Value[0];
							break;
						case 769:
							// Multiplier and divisor need at least three bytes and replace the
							// default of 1 with an unsigned int; a two-byte value leaves the
							// default in place.
							if (attribute.Value.length > 2) b0702_multilplier = ConversionUtils.bytesToUnsignedInt(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 770:
							if (attribute.Value.length > 2) b0702_divisor = ConversionUtils.bytesToUnsignedInt(ConversionUtils.reverseBytes(attribute.Value));
							break;
						case 771:
							if (attribute.Value.length > 0) b0702_SummationFormatting = attribute.Value[0];
							break;
						case 772:
							if (attribute.Value.length > 0) b0702_DemandFormatting = attribute.Value[0];
							break;
						case 774:
							if (attribute.Value.length > 0) b0702_MeteringType = attribute.Value[0];
							break;
						case 1024:
							// Instantaneous demand accepts three or more bytes, a lower minimum
							// than SummationDelivered, and is optional.
							if (attribute.Value.length > 2) b0702_InstantaneousDemand = new Long(ConversionUtils.bytesToUnsignedLong(ConversionUtils.reverseBytes(attribute.Value)));
							break;
					}
					break;

				case 0x0402:
					// Clusters 0x0400 and 0x0402 to 0x0405 follow one pattern: attribute 0, no
					// manufacturer code, at least two bytes and a read date build the cluster at
					// once from the converted short and the read time, with no later gating step.
					if (attribute.AttributeId == 0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 1 && attribute.readDate != null)
						cluster_0402 = new myCluster_0402(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)), attribute.readDate.getTime());
					break;

				case 0x0403:
					if (attribute.AttributeId == 0x0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 1 && attribute.readDate != null)
						cluster_0403 = new myCluster_0403(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)), attribute.readDate.getTime());
					break;

				case 0x0404:
					if (attribute.AttributeId == 0x0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 1 && attribute.readDate != null)
						cluster_0404 = new myCluster_0404(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)), attribute.readDate.getTime());
					break;

				case 0x0405:
					if (attribute.AttributeId == 0x0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 1 && attribute.readDate != null)
						cluster_0405 = new myCluster_0405(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)), attribute.readDate.getTime());
					break;

				case 0x0406:
					// Here the value must be exactly one byte, so a two-byte snapshot is ignored
					// and the cluster is not built.
					if (attribute.AttributeId == 0x0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length == 1 && attribute.readDate != null)
						cluster_0406 = new myCluster_0406(attribute.Value[0], attribute.readDate.getTime());
					break;

				case 0x0400:
					// Cluster 0x0400 follows the same rules as 0x0402 to 0x0405; the order of the
					// cases has no effect on the result.
					if (attribute.AttributeId == 0 && attribute.ManCode == null && attribute.Value != null && attribute.Value.length > 1 && attribute.readDate != null)
						cluster_0400 = new myCluster_0400(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)), attribute.readDate.getTime());
					break;

				case 0x0500:
					// Attribute 1 without a manufacturer code creates the zone cluster whatever
					// its value. A null or one-byte value still creates it, with a null zone type,
					// which getZoneType returns as null and getClusterSpecificName treats as
					// unknown.
					if(attribute.AttributeId == 1 && attribute.ManCode == null)
					{
						if(attribute.Value != null && attribute.Value.length > 1)
							cluster_0500 = new myCluster_0500(ConversionUtils.bytesToShort(ConversionUtils.reverseBytes(attribute.Value)));
						else cluster_0500 = new myCluster_0500(null);
					}
					break;

			}
		}

		/* CLUSTER 0702 - ELECTROMETER */
		if(b0702_SummationDelivered != null) cluster_0702 = new myCluster_0702(
				b0702_MeteringType,
				b0702_UnitOfMeasure,
				b0702_multilplier,
				b0702_divisor,
				b0702_SummationFormatting,
				b0702_DemandFormatting,
				b0702_SummationDelivered.longValue(),
				b0702_InstantaneousDemand, b0702_Status, b0702_StatusTime);

		/* buildCluster_0101 */
		if(b0101_LockState != null) cluster_0101 = new myCluster_0101(b0101_LockState.byteValue(), b0101_doorState);

		/* CLUSTER 0201 - THERMOSTAT */
		if(b0201_localTemperature != null && b0201_localTemperatureTime != null && (b0201_occupiedCoolingSetpoint != null || b0201_occupiedHeatingSetpoint != null) // occupied setpoint (heat or cool)
				&& b0201_ctrlSequenceOfOperation != null && b0201_temporaryEPSetting != null)
		{
			// Reached only when the local temperature with its time, at least one occupied
			// setpoint, the control sequence and the 0x1C setting were all seen. For example, a
			// thermostat reporting only a local temperature and a heating setpoint builds nothing.
			// The required values are unboxed here, and the others are passed as boxes that may be
			// null.
			cluster_0201 = new myCluster_0201(
					b0201_localTemperature.shortValue(),
					b0201_localTemperatureTime.longValue(),
					b0201_csOutdoorTemperature,
					b0201_csOutdoorTemperatureTime,
					b0201_occupancy,
					b0201_absMinHeatSetpointLimit,
					b0201_absMaxHeatSetpointLimit,
					b0201_absMinCoolSetpointLimit,
					b0201_absMaxCoolSetpointLimit,
					b0201_PICoolingDemand,
					b0201_PIHeatingDemand,
					b0201_localTemperatureCalibration,
					b0201_occupiedCoolingSetpoint,
					b0201_occupiedHeatingSetpoint,
					b0201_unoccupiedCoolingSetpoint,
					b0201_unoccupiedHeatingSetpoint,
					b0201_minHeatSetpointLimit,
					b0201_maxHeatSetpointLimit,
					b0201_minCollSetpointLimit,
					b0201_maxCoolSetpointLimit,
					b0201_minimumDeadBand,
					b0201_ctrlSequenceOfOperation.byteValue(),
					b0201_temporaryEPSetting.byteValue(),
					b0201_EPSetting
			);
		}

		/* cluster 0300 - COLOR CONTROL */
		if(b0300_ColorMode != null)
		{
			// Color mode alone gates the color cluster; every other color value passed here may be
			// null.
			cluster_0300 = new myCluster_0300(
					b0300_ColorMode.byteValue(),
					b0300_COLOR_ColorLoopActive,
					b0300_ColorCapabilities,
					b0300_CurrentHue,
					b0300_CurrentSaturation,
					b0300_ColorX,
					b0300_ColorY,
					b0300_ColorTemperature,
					b0300_ColorTempPhysicalMin,
					b0300_ColorTempPhysicalMax,
					b0300_EnhancedColorMode);

		}

		/* CLUSTER 0003 - IDENTIFY */
		if(InClustList != null)
		{
			// Any 0x0003 entry in the in-cluster list creates the identify cluster unless params
			// marks the endpoint as sleeping; because of the short-circuit, params is read only
			// when such an entry exists.
			for(short inCluster : InClustList)
			{
				//no cluster 0003 on the sleeping device
				if(inCluster == 0x0003 && !this.params.SLEEPING_DEVICE)
				{
					cluster_0003 = new myCluster_0003();
				}
			}
		}

		// Runs after the snapshot loop, so for a camera endpoint it overwrites any zone cluster
		// built from snapshots. It also runs before the 0x0501 check below, so the out-cluster
		// rule cannot add cluster_0501 to a camera endpoint.
		if(fosCamera != null) cluster_0500 = new myCluster_0500(null);//fake cluster

		/* NETVOX IR DEVICE CLUSTER */
		if(this.DeviceId == 0x8)
		{
			// Needs DeviceId 0x8 and a manufacturer code equal to 0x109f; a null list is swapped
			// for an empty one, so the IR cluster receives a list in every case.
			if(this.ManifactureCode != null && this.ManifactureCode == 0x109f)
			{
				if(netvoxIrList == null) netvoxIrList = new ArrayList<>();
				clusterNetvoxIR = new myCluster_netvoxIR(netvoxIrList);
			}
		}


		//init cluster 0000 (if any field !=null)
		if(b0000_ZCLVersion != null || b0000_ApplicationVersion != null || b0000_stackVersion != null || b0000_hwVersion != null
				|| b0000_manName != null || b0000_modelId != null || b0000_dateCode != null || b0000_powerSource != null)
		{
			cluster_0000 = new myCluster_0000(b0000_ZCLVersion, b0000_ApplicationVersion, b0000_stackVersion, b0000_hwVersion, b0000_manName, b0000_modelId, b0000_dateCode, b0000_powerSource);
		}

		//init cluster 0001 (if any field !=null)
		if(b0001_batteryPercentage != null || b0001_batteryConservation != null || b0001_batteryVoltage != null || (mAlarm != null && mAlarm.alarm_0001 != null))
		{
			// An alarm_0001 entry on its own builds the power cluster with all-null values, which
			// is enough for getClustersList to add the power view.
			cluster_0001 = new myCluster_0001(b0001_batteryPercentage, b0001_batteryPercentageTime, b0001_batteryConservation, b0001_batteryVoltage, b0001_batteryVoltageTime);
		}

		// Status, actuation count and mode are required, while closed limit and step size may be
		// null. A one-byte actuation count keeps this cluster unbuilt.
		if(b0100_Status != null && b0100_numberOfActuationsLift != null && b0100_Mode != null)
		{
			cluster_0100 = new myCluster_0100(b0100_PhysicalClosedLimit, b0100_MotorStepSize, b0100_Status.byteValue(), b0100_numberOfActuationsLift.shortValue(), b0100_Mode.byteValue());
		}

		// Computed after cluster_0500 is final, because cluster_0501 comes from the out-cluster
		// list only when no zone cluster exists. For example, out-clusters {0x0006, 0x0501} with
		// no attribute-1 zone snapshot and no camera give cluster_0501; adding such a snapshot
		// suppresses it unless alarm_0501 is set.
		boolean isEp0500CompliantByOutCluster = false;
		if(OutClustList != null)
		{
			for(short outCluster : OutClustList)
			{
				// The scan does not stop at the first hit; a repeated 0x0501 only sets the flag
				// again.
				if(outCluster == 0x0501) isEp0500CompliantByOutCluster = true;
			}
		}

		/* build IAS ZONE clusters */
		if( (mAlarm != null && mAlarm.alarm_0501 != null)
			|| (isEp0500CompliantByOutCluster && cluster_0500 == null)
		  ) cluster_0501 = new myCluster_0501();

	}



	/**
	 * Returns a resource string for two device ids only: 0x0501 chooses by metering type and
	 * 0x0402 by zone type. Any other device id, a missing cluster, a null type or an unlisted type
	 * returns null, which getName treats as a cue to try the next source.
	 */
	public String getClusterSpecificName(Context context)
	{
		if(DeviceId == 0x0501)
		{
			if(cluster_0702 != null && cluster_0702.MeteringType != null)
			{
				switch(cluster_0702.MeteringType)
				{
					case 0x00:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_0);
					case 0x01:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_1);
					case 0x02:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_2);
					case 0x03:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_3);
					case 0x04:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_4);
					case 0x05:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_5);
					case 0x06:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_6);


					// MeteringType is a Byte, so the cases from 0x80 up need a byte cast: 0x80
					// becomes -128 and 0x85 becomes -123, matching the stored signed byte.
					case (byte) 0x80:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_128);
					case (byte) 0x81:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_129);
					case (byte) 0x82:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_130);
					case (byte) 0x83:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_131);
					case (byte) 0x84:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_132);
					case (byte) 0x85:
						return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501_0702_0306_133);
				}
			}
		}
		else if(DeviceId == 0x0402)
		{
			if(cluster_0500 != null && cluster_0500.ZoneType != null)
			{
				// ZoneType is a Short, so cases up to 0x225 fit without a cast.
				switch(cluster_0500.ZoneType)
				{
					case 0x000D: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_000d);
					case 0x0015: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_0015);
					case 0x0028: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_0028);
					case 0x0000: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_0000);

					case 0x10F: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_010f);
					case 0x115: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_0115);

					case 0x21D: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_021d);
					case 0x225: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_0225);

					case 0x2A: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_002a);
					case 0x2B: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_002b);
					case 0x2C: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_002c);
					case 0x2D: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402_0500_0001_002d);
				}
			}
		}
		return null;
	}




	public String getName(Context context)
	{
		// Precedence: an Id of Integer.MAX_VALUE returns the MAC in hex at once, then comes the
		// stored Name, then the cluster-specific name, then the device-type name, and finally the
		// MAC in hex again. For example, an unnamed endpoint with DeviceId 0x0402 and zone type
		// 0x0015 gets the zone-specific string rather than the generic 0x0402 name.
		if(Id == Integer.MAX_VALUE)
		{
			return ConversionUtils.bytesToHex(MACAddress);
		}
		else if(Name != null)
		{
			return Name;
		}
		else
		{
			String clusterName = getClusterSpecificName(context);
			// A null from the cluster-specific lookup moves on to the device-type name.
			if(clusterName != null) return clusterName;

			String deviceName = getDeviceName(context);
			if(deviceName != null) return deviceName;
		}
		return ConversionUtils.bytesToHex(MACAddress);
	}

	public String getDeviceName(Context context)
	{
		// Delegates with this endpoint's own profile and device ids.
		return getDeviceName(context, this.ProfileId, this.DeviceId);
	}

	public static String getDeviceName(Context context, short profileId, short deviceId)
	{
		// The profile-specific names are tried first. Under profile 0xC05E only device ids 0x0,
		// 0x100 and 0x200 have their own strings, and any other device id under that profile falls
		// through to the shared table. The cast is needed because 0xC05E is 49246, which does not
		// fit in a short; as a short it is -16290.
		if(profileId == (short) 0xC05E)
		{
			if(deviceId == 0x0) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0000);
			if(deviceId == 0x100) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0100);
			if(deviceId == 0x200) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0200);
		}


		// A plain chain of ifs where the first match returns; an unknown id reaches the final
		// null, and getName then falls back to the MAC.
		if(deviceId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0000);
		if(deviceId == 0x0001) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0001);
		if(deviceId == 0x0002) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0002);
		if(deviceId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0003);
		if(deviceId == 0x0004) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0004);
		if(deviceId == 0x0005) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0005);
		if(deviceId == 0x0006) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0006);
		if(deviceId == 0x0007) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0007);
		if(deviceId == 0x0008) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0008);
		if(deviceId == 0x0009) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0009);
		if(deviceId == 0x000A) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_000A);
		if(deviceId == 0x000B) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_000B);
		if(deviceId == 0x000C) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_000C);
		if(deviceId == 0x000D) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_000D);

		if(deviceId == 0x100) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0100);
		if(deviceId == 0x101) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0101);
		if(deviceId == 0x102) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0102);
		if(deviceId == 0x103) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0103);
		if(deviceId == 0x104) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0104);
		if(deviceId == 0x105) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0105);
		if(deviceId == 0x106) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0106);
		if(deviceId == 0x107) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0107);

		if(deviceId == 0x200) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0200);
		if(deviceId == 0x201) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0201);
		if(deviceId == 0x202) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0202);
		if(deviceId == 0x203) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0203);

		if(deviceId == 0x300) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0300);
		if(deviceId == 0x301) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0301);
		if(deviceId == 0x302) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0302);
		if(deviceId == 0x303) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0303);
		if(deviceId == 0x304) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0304);
		if(deviceId == 0x305) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0305);
		if(deviceId == 0x306) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0306);


		if(deviceId == 0x400) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0400);
		if(deviceId == 0x401) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0401);
		if(deviceId == 0x402) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0402);
		if(deviceId == 0x403) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0403);

		// 0xC000 likewise needs the cast and compares as -16384.
		if(deviceId == (short) 0xC000) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_C000);
		if(deviceId == 0x0051) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0051);

		if(deviceId == 0x0010) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0010);
		if(deviceId == 0x0110) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0110);
		if(deviceId == 0x0210) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0210);
		if(deviceId == 0x0220) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_zll_0220);

		if(deviceId == 0x0501) return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_device_name_0501);

		return null;
	}



	public boolean isEndPoint_ActiveIASZone()
	{
		if(IsIASZoneActive == true) return true;
		return false;
	}

	/**
	 * Null both when there is no zone cluster and when the zone cluster was built without a value.
	 */
	public Short getZoneType()
	{
		if(cluster_0500 != null) return cluster_0500.ZoneType;
		return null;
	}

	/**
	 * Null when there is no metering cluster or when its metering type was never read.
	 */
	public Byte getMeteringType()
	{
		if(cluster_0702 != null) return cluster_0702.MeteringType;
		return null;
	}

	/**
	 * Returns 0 before discovery completes; otherwise it resolves the drawable name from getIcon()
	 * through Resources.getIdentifier in the app package, which also yields 0 when no drawable of
	 * that name exists.
	 */
	public int getIcon(Context context)
	{
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getIcon(), "drawable", context.getPackageName()) : 0;
	}
	private String getIcon()
	{
		// The name getter also answers for undiscovered endpoints, with the default drawable name.
		if(DiscoveryComplete != 1) return "dev_default_dis";

		// Several ids share a drawable: 10 and 11 both map to 000a, 13 and 0x51 to 0009, and 0x210
		// and 0x220 to 0100. Unlisted ids get the default name.
		switch(DeviceId)
		{
			// The cast is needed because 0xC000 is outside the short range; the switch on the
			// short DeviceId matches -16384.
			case (short) 0xC000:
				return "dev_camera_dis";
			case 0x51:
				return "dev_0009_dis";
			case 0x210:
				return "dev_0100_dis";
			case 0x220:
				return "dev_0100_dis";
			case 0x501:
				return "dev_0501_dis";

			case 0:
				return "dev_0000_dis";
			case 1:
				return "dev_0001_dis";
			case 2:
				return "dev_0002_dis";
			case 3:
				return "dev_0003_dis";
			case 4:
				return "dev_0004_dis";
			case 5:
				return "dev_0005_dis";
			case 6:
				return "dev_0006_dis";
			case 7:
				return "dev_0007_dis";
			case 8:
				return "dev_0008_dis";
			case 9:
				return "dev_0009_dis";
			case 10:
				return "dev_000a_dis";
			case 11:
				return "dev_000a_dis";
			case 12:
				return "dev_000c_dis";
			case 13:
				return "dev_0009_dis";

			case 0x100:
				return "dev_0100_dis";
			case 0x101:
				return "dev_0101_dis";
			case 0x102:
				return "dev_0102_dis";
			case 0x103:
				return "dev_0103_dis";
			case 0x104:
				return "dev_0104_dis";
			case 0x105:
				return "dev_0105_dis";
			case 0x106:
				return "dev_0106_dis";
			case 0x107:
				return "dev_0107_dis";

			//thermostats
			case 0x200:
				// Device 0x200 under profile 0xC05E uses the 0100 drawable; under any other
				// profile it uses 0200.
				return ProfileId == (short) 0xC05E ? "dev_0100_dis" : "dev_0200_dis";
			case 0x201:
				return "dev_0201_dis";
			case 0x202:
				return "dev_0202_dis";
			case 0x203:
				return "dev_0203_dis";

			case 0x300:
				return "dev_0300_dis";
			case 0x301:
				return "dev_0301_dis";
			case 0x302:
				return "dev_0302_dis";
			case 0x303:
				return "dev_0303_dis";
			case 0x304:
				return "dev_0304_dis";
			case 0x305:
				return "dev_0305_dis";
			case 0x306:
				return "dev_0306_dis";

			case 0x400:
				return "dev_0400_dis";
			case 0x401:
				return "dev_0401_dis";
			case 0x402:
				return "dev_0402_dis";
			case 0x403:
				return "dev_0403_dis";
		}

		return "dev_default_dis";
	}

	public int getButton_0006(Context context)
	{
		// Same gate as getIcon: 0 before discovery, otherwise the identifier of the _en drawable
		// name.
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getButton_0006(), "drawable", context.getPackageName()) : 0;
	}
	private String getButton_0006()
	{
		if(DiscoveryComplete != 1) return "dev_default_en";

		// Follows the getIcon mapping with _en names, but more ids fall back to the default:
		// 0xC000, 10, 11 and 0x400 to 0x403.
		switch(DeviceId)
		{
			case (short) 0xC000:
				return "dev_default_en";
			case 0x51:
				return "dev_0009_en";
			case 0x210:
				return "dev_0100_en";
			case 0x220:
				return "dev_0100_en";
			case 0x501:
				return "dev_0501_en";

			case 0:
				return "dev_0000_en";
			case 1:
				return "dev_0001_en";
			case 2:
				return "dev_0002_en";
			case 3:
				return "dev_0003_en";
			case 4:
				return "dev_0004_en";
			case 5:
				return "dev_0005_en";
			case 6:
				return "dev_0006_en";
			case 7:
				return "dev_0007_en";
			case 8:
				return "dev_0008_en";
			case 9:
				return "dev_0009_en";
			case 10:
				return "dev_default_en";
			case 11:
				return "dev_default_en";
			case 12:
				return "dev_000c_en";
			case 13:
				return "dev_0009_en";

			case 0x100:
				return "dev_0100_en";
			case 0x101:
				return "dev_0101_en";
			case 0x102:
				return "dev_0102_en";
			case 0x103:
				return "dev_0103_en";
			case 0x104:
				return "dev_0104_en";
			case 0x105:
				return "dev_0105_en";
			case 0x106:
				return "dev_0106_en";
			case 0x107:
				return "dev_0107_en";

			//thermostats
			case 0x200:
				return ProfileId == (short) 0xC05E ? "dev_0100_en" : "dev_0200_en";
			case 0x201:
				return "dev_0201_en";
			case 0x202:
				return "dev_0202_en";
			case 0x203:
				return "dev_0203_en";

			case 0x300:
				return "dev_0300_en";
			case 0x301:
				return "dev_0301_en";
			case 0x302:
				return "dev_0302_en";
			case 0x303:
				return "dev_0303_en";
			case 0x304:
				return "dev_0304_en";
			case 0x305:
				return "dev_0305_en";
			case 0x306:
				return "dev_0306_en";

			// Device ids 0x400 to 0x403 share the default enabled drawable here, although getIcon
			// gives each its own.
			case 0x400:
			case 0x401:
			case 0x402:
			case 0x403:
				return "dev_default_en";
		}

		return "dev_default_en";
	}

	public int getButton_0101(Context context)
	{
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getButton_0101(), "drawable", context.getPackageName()) : 0;
	}
	private String getButton_0101()
	{
		// A constant name: the door lock button does not depend on the device id.
		return "clust_0101_en";
	}

	public int getButton_0201(Context context, boolean isThermostatClusterAllowed, boolean isCoolingAllowed)
	{
		// Returns 0 before discovery; the two caller-supplied flags pick one of four drawable
		// names.
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getButton_0201(isThermostatClusterAllowed, isCoolingAllowed), "drawable", context.getPackageName()) : 0;
	}
	private String getButton_0201(boolean isThermostatClusterAllowed, boolean isCoolingAllowed)
	{
		// Both flags give the combined name, the thermostat flag alone gives the _heat_ name, the
		// cooling flag alone gives the _cool_ name, and neither gives the default.
		if(isThermostatClusterAllowed && isCoolingAllowed) return "dev_0301_en";
		else if(isThermostatClusterAllowed) return "dev_0301_heat_en";
		else if(isCoolingAllowed) return "dev_0301_cool_en";
		else return "dev_default_en";
	}

	public int getButton_0500(Context context)
	{
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getButton_0500(), "drawable", context.getPackageName()) : 0;
	}
	private String getButton_0500()
	{
		// Device ids here are written in decimal: 1024 to 1027 are 0x400 to 0x403. Both 1026 and
		// any unlisted id use the plain zone drawable.
		if(DiscoveryComplete != 1) return "clust_0500_en";
		switch(DeviceId)
		{
			case 1024:
				return "clust_0500_0400_en";
			case 1025:
				return "clust_0500_0401_en";
			case 1026:
				return "clust_0500_en";
			case 1027:
				return "clust_0500_0403_en";
			default:
				return "clust_0500_en";
		}
	}
	public int getButton_camera(Context context)
	{
		// Same discovery gate; the drawable name does not depend on the device id.
		return (DiscoveryComplete == 1) ? context.getResources().getIdentifier(getButton_camera(), "drawable", context.getPackageName()) : 0;
	}
	private String getButton_camera()
	{
		return "dev_camera_en";
	}


	public int getIcon_white(Context context)
	{
		// Unlike the other public icon getters, this one does not check discovery. The string
		// getter returns the default white name for undiscovered endpoints, so that name is looked
		// up instead of 0 being returned.
		return context.getResources().getIdentifier(getIcon_white(), "drawable", context.getPackageName());
	}

	/**
	 * Public, unlike the other name getters, so callers can take the drawable name itself. The
	 * mapping mirrors getIcon with _white suffixes, including the profile 0xC05E rule for device
	 * 0x200.
	 */
	public String getIcon_white()
	{
		if(DiscoveryComplete != 1) return "dev_default_white";

		switch(DeviceId)
		{
			case (short) 0xC000:
				return "dev_camera_white";
			case 0x51:
				return "dev_0009_white";
			case 0x210:
				return "dev_0100_white";
			case 0x220:
				return "dev_0100_white";
			case 0x501:
				return "dev_0501_white";

			case 0:
				return "dev_0000_white";
			case 1:
				return "dev_0001_white";
			case 2:
				return "dev_0002_white";
			case 3:
				return "dev_0003_white";
			case 4:
				return "dev_0004_white";
			case 5:
				return "dev_0005_white";
			case 6:
				return "dev_0006_white";
			case 7:
				return "dev_0007_white";
			case 8:
				return "dev_0008_white";
			case 9:
				return "dev_0009_white";
			case 10:
				return "dev_000a_white";
			case 11:
				return "dev_000a_white";
			case 12:
				return "dev_000c_white";
			case 13:
				return "dev_0009_white";

			case 0x100:
				return "dev_0100_white";
			case 0x101:
				return "dev_0101_white";
			case 0x102:
				return "dev_0102_white";
			case 0x103:
				return "dev_0103_white";
			case 0x104:
				return "dev_0104_white";
			case 0x105:
				return "dev_0105_white";
			case 0x106:
				return "dev_0106_white";
			case 0x107:
				return "dev_0107_white";

			//thermostats
			case 0x200:
				return ProfileId == (short) 0xC05E ? "dev_0100_white" : "dev_0200_white";
			case 0x201:
				return "dev_0201_white";
			case 0x202:
				return "dev_0202_white";
			case 0x203:
				return "dev_0203_white";

			case 0x300:
				return "dev_0300_white";
			case 0x301:
				return "dev_0301_white";
			case 0x302:
				return "dev_0302_white";
			case 0x303:
				return "dev_0303_white";
			case 0x304:
				return "dev_0304_white";
			case 0x305:
				return "dev_0305_white";
			case 0x306:
				return "dev_0306_white";

			case 0x400:
				return "dev_0400_white";
			case 0x401:
				return "dev_0401_white";
			case 0x402:
				return "dev_0402_white";
			case 0x403:
				return "dev_0403_white";
		}

		return "dev_default_white";
	}


	/**
	 * func getting clusters list
	 */

	public ArrayList<Cluster> getClustersList()
	{

		// Builds a new list with new view objects on each call, and each view receives this
		// endpoint to read its cluster fields. The add order fixes the list order, and the basic
		// cluster always comes last when present.
		ArrayList<Cluster> clustersList = new ArrayList<>();

		if(cluster_0006 != null) clustersList.add(new OnOffClusterView(this));
		if(cluster_0008 != null) clustersList.add(new LevelClusterView(this));
		if(cluster_0300 != null) clustersList.add(new ColorControlView(this));
		if(cluster_0702 != null) clustersList.add(new MeteringClusterView(this));
		if(cluster_0101 != null) clustersList.add(new DoorLockView(this));
		// The camera and IR views depend on fosCamera and the IR cluster, not on attribute
		// snapshots.
		if(fosCamera != null) clustersList.add(new CameraCluster(this));
		if(clusterNetvoxIR != null) clustersList.add(new NetvoxIRCluster(this));
		if(cluster_0500 != null) clustersList.add(new IasZonePanel(this));
		if(cluster_0501 != null) clustersList.add(new IasAceClusterView(this));
		if(cluster_0400 != null) clustersList.add(new MeasurementView(this));
		if(cluster_0402 != null) clustersList.add(new Cluster0402Card(this));
		if(cluster_0403 != null) clustersList.add(new Cluster0403Card(this));
		if(cluster_0404 != null) clustersList.add(new Cluster0404View(this));
		if(cluster_0405 != null) clustersList.add(new Cluster0405Panel(this));
		if(cluster_0406 != null) clustersList.add(new Cluster0406Panel(this));
		if(cluster_0201 != null)
		{
			// The thermostat view is chosen by the manufacturer name in the basic cluster:
			// isClimax selects ClimaxClusterView, and anything else, including a missing basic
			// cluster, gets ThermostatClusterView.
			if(isClimax()) clustersList.add(new ClimaxClusterView(this));
			else clustersList.add(new ThermostatClusterView(this));
		}

		//window covering
		if(cluster_0100 != null) clustersList.add(new WindowCoveringView(this));

		//don't show for UISCO devices
		if(cluster_0003 != null && !isUISCO()) clustersList.add(new IdentifyClusterView(this));

		if(cluster_0001 != null) clustersList.add(new PowerConfigClusterView(this));

		//BASIC - last
		if(cluster_0000 != null) clustersList.add(new BasicClusterView(this));

		return clustersList;
	}





	/**
	 * func getting endpoint view
	 */
	public EndpointItemView getEndpointItemView()
	{
		// Repeats the 0x0501 out-cluster scan from the longer constructor, because its result is
		// not kept.
		boolean isEp0500CompliantByOutCluster = false;
		if(OutClustList != null)
		{
			for(short outCluster : OutClustList)
			{
				if(outCluster == 0x0501) isEp0500CompliantByOutCluster = true;
			}
		}

		// The first true condition wins, so the order matters. Undiscovered endpoints get
		// UndiscoveredEndpointView. A zone cluster plus fosCamera gives the camera view ahead of
		// the zone views, and on/off plus level comes before on/off plus metering. For example, a
		// discovered endpoint with cluster_0006, cluster_0008 and cluster_0702 gets
		// OnOffLevelEndpointView, while one with only cluster_0702 gets DefaultEndpointView. With
		// no matching field it ends at DefaultEndPoint.
		return (DiscoveryComplete != 1) ? new UndiscoveredEndpointView(this) :
				(cluster_0500 != null && fosCamera != null) ? new FosCameraEndPoint(this) :
						(cluster_0500 != null && isEp0500CompliantByOutCluster) ? new DualClusterEndPointView(this) :
								(cluster_0500 != null) ? new IasZoneEndPoint(this) :
										(isEp0500CompliantByOutCluster) ? new SingleClusterEndPointView(this) :
												(cluster_0006 != null && cluster_0008 != null) ? new OnOffLevelEndpointView(this) :
														(cluster_0006 != null && cluster_0702 != null) ? new MeteringEndpointView(this) :
																(cluster_0006 != null) ? new OnOffEndpointView(this) :
																		(cluster_0101 != null) ? new DoorLockEndpointView(this) :
																				(cluster_0201 != null) ?
																						(isClimax() ? new ClimaxThermostatEndPoint(this) : new ThermostatEndPoint(this))
																						: (cluster_0702 != null) ? new DefaultEndpointView(this) :
																						(cluster_0402 != null) ? new Cluster0402EndPoint(this) :
																								(cluster_0400 != null) ? new Cluster0400EndPoint(this) :
																										(cluster_0403 != null) ? new Cluster0403EndPoint(this) :
																												(cluster_0404 != null) ? new Cluster0404EndPoint(this) :
																														(cluster_0405 != null) ? new Cluster0405EndPoint(this) :
																																(cluster_0406 != null) ? new Cluster0406EndPoint(this) :
																																		new DefaultEndPoint(this);
	}


	public String getDiscoveryDescription(Context context)
	{
		// An empty string, not null, once discovery is complete.
		if(DiscoveryComplete == 1) return "";
		// Stage text: a null ManifactureCode picks the node string; otherwise an Id of
		// Integer.MAX_VALUE picks the endpoint string; otherwise the cluster string is used.
		String desc = ManifactureCode == null ? context.getResources().getString(HalibraryResourceIds.StringIds.discovering_state_node) : Id == Integer.MAX_VALUE ? context.getResources().getString(HalibraryResourceIds.StringIds.discovering_state_ep) : context.getResources().getString(HalibraryResourceIds.StringIds.discovering_state_cluster);
		// When Discovering is false, the last-step string and a space are put before the stage
		// text.
		return Discovering ? desc : context.getResources().getString(HalibraryResourceIds.StringIds.discovering_state_last_step) + " " + desc;
	}




	public boolean isVisible(EndpointFilter label, Context context)
	{
		// A null filter or a null label shows every endpoint, hidden ones included.
		if(label == null || label.label == null) return true;
		// Matching is a case-insensitive substring search over the name from getName and the room
		// name, with a null room treated as an empty string. An empty label matches every
		// endpoint, because indexOf of an empty string returns 0.
		String name = getName(context);
		String deviceName = (name == null) ? "" : name.toUpperCase();
		String roomName = (RoomName == null) ? "" : RoomName.toUpperCase();
		// A match is still rejected when the filter's isHidden and the endpoint's isHidden are
		// both true; every other combination keeps a matching endpoint visible.
		String like = (label.label == null) ? "" : label.label.toUpperCase();

		//only rooms and device names available for search
		if(deviceName.indexOf(like) >= 0 || roomName.indexOf(like) >= 0)
			return ! (label.isHidden && isHidden);
		else return false;
	}


	public boolean showSleepingConfiguration()
	{
        // Type 2 turns the sleeping configuration off regardless of the router flag; for any other
        // type it is shown only for endpoints that are not routers.
        if(Type == 2) return false;


        return ! isRouter;
	}

    public boolean updAttrValueInDB()
    {
        // Returns true unconditionally; no field affects the result.
        return true;
    }

	public boolean isClimax()
	{
		if(cluster_0000 == null) return false;
		// True when the upper-cased manufacturer name contains CLIMAX. It is false
		// whenever the basic cluster was never built.
		return ConversionUtils.reversedBytesToUtf8(cluster_0000.manName).toUpperCase().contains("CLIMAX");
	}

	public boolean isUISCO()
	{
		// Uses the same test as isClimax with a different substring; a true result keeps the
		// identify view out of getClustersList.
		if(cluster_0000 == null) return false;
		return ConversionUtils.reversedBytesToUtf8(cluster_0000.manName).toUpperCase().contains("UISCO");
	}



	/**
	 * Maps the first byte from shortToBytes of the group id: 0x00 to 0x05 give 1 to 6, and
	 * anything else gives 0. For example, a first byte of 0x03 returns 4.
	 */
	public static int getGroupId(Context context, short groupId)
	{


		switch(ConversionUtils.shortToBytes(groupId)[0])
		{
			case 0x00:
				return 1;
			case 0x01:
				return 2;
			case 0x02:
				return 3;
			case 0x03:
				return 4;
			case 0x04:
				return 5;
			case 0x05:
				return 6;
			default:
		}
		return 0;
	}
	public static String getGroupName(Context context, short groupId)
	{
		// Uses the same first-byte mapping as getGroupId and turns the resulting index into its
		// group string; a byte outside 0x00 to 0x05 gives an empty string, not null.
		switch(ConversionUtils.shortToBytes(groupId)[0])
		{
			case 0x00:
				return getGroupName(context, 1);
			case 0x01:
				return getGroupName(context, 2);
			case 0x02:
				return getGroupName(context, 3);
			case 0x03:
				return getGroupName(context, 4);
			case 0x04:
				return getGroupName(context, 5);
			case 0x05:
				return getGroupName(context, 6);
			default:
		}
		return "";
	}
	private static String getGroupName(Context context, int groupId)
	{
		// Indexes 1 to 6 each map to one group string; any other index gives an empty string.
		switch(groupId)
		{

			case 1:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_1);
			case 2:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_2);
			case 3:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_3);
			case 4:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_4);
			case 5:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_5);
			case 6:
				return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_group_name_6);
			default:
		}
		return "";
	}




	public static String getProfileName(Context context, short profileId)
	{
		// Four known profile ids map to strings; 0xC05E and 0x8000 need short casts, comparing as
		// -16290 and -32768. An unknown profile gives an empty string, whereas getDeviceName
		// returns null for an unknown device.
		switch(profileId)
		{

			case (short) 0xC05E: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_profile_name_C05E);
			case (short) 0x8000: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_profile_name_8000);
			case 0x0104: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_profile_name_0104);
			case 0x0109: return context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_profile_name_0109);
			default: return "";
		}

	}

}

package galberio.ha.cc2530znp.responsecodes;

/**
 * There are no explicit codes. Ordinals 0-10 line up with DEVICE_STATE codes 0x00-0x0a, so
 * reordering these constants shifts that correspondence.
 */
public enum ZDO_STATE {
	
  DEV_HOLD,                /* Initialized not started automatically */
  DEV_INIT,                /* Initialized not connected to anything */
  DEV_NWK_DISC,            /* Discovering PAN's to join */
  DEV_NWK_JOINING,         /* Joining a PAN */
  DEV_NWK_REJOIN,          /* ReJoining a PAN, only for end devices */
  DEV_END_DEVICE_UNAUTH,   /* Joined but not yet authenticated by trust center */
  DEV_END_DEVICE,          /* Started as device after authentication */
  DEV_ROUTER,              /* Device joined, authenticated and is a router */
  DEV_COORD_STARTING,      /* Starting as Zigbee Coordinator */
  DEV_ZB_COORD,            /* Started as Zigbee Coordinator */
  DEV_NWK_ORPHAN           /* Device has lost information about its parent */
	
	

}

package cz.zcu.fav.kiv.jsim.proxies;

/** This interface is implemented by proxies which auto-generated
	from the FOM object class specified as base for JSim objects. */
public interface HLAobjectRoot {

	/** Adds an object listener to this object instance. */
	public void addHLAobjectRootListener(HLAobjectRootListener listener);

	/** Removes an object listener from this object instance. */
	public void removeHLAobjectRootListener(HLAobjectRootListener listener);

}

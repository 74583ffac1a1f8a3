package cz.zcu.fav.kiv.jsim.proxies;

/** This interface is implemented by objects which wish to
	receive asynchronous HLAobjectRoot update notifications. */
public interface HLAobjectRootListener {

}

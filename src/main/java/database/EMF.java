package database;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Holds the one EntityManagerFactory of the "worldcounter" persistence unit. System properties
 * override its settings, such as javax.persistence.jdbc.url.
 */
public final class EMF {
	private static final EntityManagerFactory emfInstance = Persistence
			.createEntityManagerFactory("worldcounter", System.getProperties());

	private EMF() {
	}

	public static EntityManagerFactory get() {
		return emfInstance;
	}
}

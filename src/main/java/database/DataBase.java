package database;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import utils.Record;
import utils.RecordEntity;

public class DataBase {
	private static EntityManager em;
	

	
	/**
	 * Retrieves from Cloud Datastore Database all the records stored in datastore and creates
	 * a ArrayList<Record> to be sent to the clients as a response for that operation.
	 * 
	 * @return a list of records saved in datastore Datastore
	 */
	public synchronized static ArrayList<Record> getAllrecords(){
		em = EMF.get().createEntityManager();
    	@SuppressWarnings("unchecked")
		Query query = em.createQuery("SELECT p FROM RecordEntity p");
    	List<RecordEntity> records = query.getResultList();
		ArrayList<Record> newRecords = new ArrayList<Record>();
		for(RecordEntity recordEntity: records) {
			Record record = recordEntity.clone();
			newRecords.add(record);
		}
		em.close();
		return newRecords;
	}
	
	/**
	 * Stores the value of record in the datastore database.
	 * 
	 * @param record
	 */
	public synchronized static void storeRecordInDB(Record record) {
		RecordEntity recordEntity = record.createRecordEntity();
		em = EMF.get().createEntityManager();
	    em.getTransaction().begin();
	    em.persist(recordEntity);
		em.getTransaction().commit();
		em.close();
	}

}

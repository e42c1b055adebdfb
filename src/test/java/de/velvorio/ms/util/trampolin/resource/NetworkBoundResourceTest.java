/*
 * Tests NetworkBoundResource through an anonymous subclass over the app's TourRepository. It reads
 * all tours from the database, fetches through the given Observable when the database holds none,
 * and inserts each fetched tour. An observer appends every emitted Resource to seen, and the tests
 * wait for a status and then inspect the first, second-to-last or last emission.
 */
package de.velvorio.ms.util.trampolin.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Eventually;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.repository.TourRepository;

import de.velvorio.ms.util.trampolin.Trampolin;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A repository's resource over the app's database: it shows what the database holds, fetches from
 * the server when that is not enough, saves the answer and reports the saved rows; a failed fetch
 * is reported with the rows still in the database.
 */
public class NetworkBoundResourceTest extends AppTest {

   /**
    * Every emission in order, so the first and last states can be checked after waiting.
    */
   private final List<Resource<List<Tour>>> seen = new ArrayList<>();
   private final TourRepository repository = Trampolin.getAppScope().getInstance(TourRepository.class);

   @Test
   public void anEmptyDatabaseIsFilledFromTheServer() {
      NetworkBoundResource<List<Tour>, List<Tour>> tours =
            tours(repository, Observable.fromCallable(() -> Collections.singletonList(tour(7L))));
      // observeForever needs no lifecycle owner and makes the resource start loading.
      tours.getLiveData().observeForever(seen::add);

      Eventually.until("the saved tour is reported", () -> last().status == Status.SUCCESS);
      // The first emission is LOADING and carries no data yet.
      assertEquals(Status.LOADING, seen.get(0).status);
      assertNull(seen.get(0).data);
      assertEquals(Long.valueOf(7L), last().data.get(0).id);
      // The fetched tour has also been saved to the database.
      assertEquals(Long.valueOf(7L), Eventually.query(() -> repository.getTourByID(7L)).id);
   }

   @Test
   public void aFailedFetchIsReportedWithTheSavedData() {
      // A stored tour makes shouldFetchFromNetwork false, so the first SUCCESS shows tour 3
      // without touching the failing call.
      Eventually.query(() -> repository.insert(tour(3L)));
      NetworkBoundResource<List<Tour>, List<Tour>> tours =
            tours(repository, Observable.error(new IOException("Keine Verbindung")));
      tours.getLiveData().observeForever(seen::add);
      Eventually.until("the saved tour is shown", () -> last().status == Status.SUCCESS);

      // The test expects this to fetch even though the database holds a tour.
      tours.requestNetworkRefresh(true);
      Eventually.until("the failed fetch is reported", () -> last().status == Status.ERROR);
      // LOADING comes just before the error.
      assertEquals(Status.LOADING, seen.get(seen.size() - 2).status);
      // The IOException is reported as a network error carrying its message, together with the
      // rows still in the database.
      assertEquals(ErrorKind.NETWORK, last().errorKind);
      assertEquals("Keine Verbindung", last().message);
      assertEquals(Long.valueOf(3L), last().data.get(0).id);
   }

   private Resource<List<Tour>> last() {
      return seen.get(seen.size() - 1);
   }

   private static Tour tour(long id) {
      Tour tour = new Tour(false);
      tour.id = id;
      return tour;
   }

   /** All tours, as a repository offers them: fetched from the server while the database holds none. */
   private static NetworkBoundResource<List<Tour>, List<Tour>> tours(TourRepository repository, Observable<List<Tour>> call) {
      return new NetworkBoundResource<List<Tour>, List<Tour>>() {
         @Override
         protected void saveCallResult(@NonNull List<Tour> item) {
            for (Tour tour : item) {
               repository.insert(tour);
            }
         }

         @Override
         protected boolean shouldFetchFromNetwork(@Nullable List<Tour> data) {
            // A single stored tour is enough to skip the fetch.
            return data == null || data.isEmpty();
         }

         @NonNull
         @Override
         protected LiveData<List<Tour>> loadFromDb() {
            return repository.getTourList();
         }

         @NonNull
         @Override
         protected Observable<List<Tour>> createCall() {
            return call;
         }
      };
   }
}

package de.velvorio.ms.util.trampolin.room;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Eventually;
import com.elvonor.android.driver.data.AppDatabase;
import com.elvonor.android.driver.data.dao.TourDao;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.repository.TourRepository;

import de.velvorio.ms.util.trampolin.Trampolin;

import org.junit.Test;

import toothpick.Scope;

/**
 * The database the app opens with DatabaseProvider.init is bound in the app scope together with its
 * DAOs, so classes that ask for a DAO get the database's own.
 */
public class DatabaseProviderTest extends AppTest {

   @Test
   public void theAppScopeHoldsTheDatabaseAndItsDaos() {
      AppDatabase database = DatabaseProvider.get(AppDatabase.class);
      Scope scope = Trampolin.getAppScope();
      // assertSame: the scope must hand out this very instance, not a second database.
      assertSame(database, scope.getInstance(AppDatabase.class));
      assertSame(database.tourDao(), scope.getInstance(TourDao.class));

      TourRepository repository = scope.getInstance(TourRepository.class);
      Tour tour = new Tour(true);
      tour.id = 3L;
      // Written through the repository and read through the database's own DAO, so both must use
      // the same database.
      Eventually.query(() -> repository.insert(tour));
      // The tour was built with true; this checks the flag survived the round trip.
      assertTrue(Eventually.query(() -> database.tourDao().getTourByID(3L)).isComission());
   }
}

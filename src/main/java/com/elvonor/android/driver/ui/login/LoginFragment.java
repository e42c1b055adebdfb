/*
 * Login screen fragment that ties the fragment_login layout to LoginViewModel through
 * BaseFragment, which reads the two overrides below to inflate the binding and obtain the view
 * model; newInstance takes no arguments.
 */
package com.elvonor.android.driver.ui.login;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentLoginBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;

import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginViewModel> {

   public static LoginFragment newInstance() {
      return new FragmentBuilder<>(LoginFragment.class).build();
   }

   @Override
   protected int getContentViewId() {
      return R.layout.fragment_login;
   }

   @Override
   protected Class<LoginViewModel> getClassOfViewModel() {
      return LoginViewModel.class;
   }
}

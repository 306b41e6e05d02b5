/*
 * Implements the personal-center presenter contract on BasePresenter, passing the given view to
 * the base constructor.
 */
package com.brilaria.losame.viewModel;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.PersonalCenterView>
        implements PersonalCenterContract.PersonalCenterPresenter {


    public PersonalCenterPresenter(PersonalCenterContract.PersonalCenterView rootView) {
        super(rootView);
    }

    @Override
    public void getPersonalCenterData() {
    }
}

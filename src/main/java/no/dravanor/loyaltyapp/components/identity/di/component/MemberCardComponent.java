package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;

/**
 * Entry points for the member card screens: one presenter accessor and injectors for the card and
 * QR-code activities.
 */
public interface MemberCardComponent {
  MemberCardPresenter memberCardPresenter();

  void inject(MemberCardActivity activity);

  void inject(MemberCardQrCodeActivity activity);
}

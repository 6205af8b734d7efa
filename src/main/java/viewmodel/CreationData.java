package viewmodel;

/** What a model is made with; the models here need nothing from it. */
public final class CreationData {
}

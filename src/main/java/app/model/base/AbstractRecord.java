/*
 * Empty serializable base type that the model record classes extend.
 */
package app.model.base;

import java.io.Serializable;

public abstract class AbstractRecord implements Serializable {

}

/*
 * Holds the settings for one camera extension session in final fields and gives the class
 * value-style equals, hashCode and toString. equals compares outputConfigurations,
 * sessionParameters and extensionMode by their own equals, the executor and both callbacks by
 * reference, and the postview output through Checks.areEqual. hashCode folds the fields in the
 * same order with the usual multiply-by-31 chain. The constant 2 seeds the hash and matches the
 * sessionType=2 shown by toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ExtensionSessionConfig
{
  public final ArrayList outputConfigurations;

  public final HandlerExecutor executor;

  public final CaptureCallback stateCallback;

  public final int sessionTemplateId;

  public final Map sessionParameters;

  public final Integer extensionMode;

  public final DelegatingLifecycle extensionStateCallback;

  public final OutputConfig postviewOutputConfiguration;
  
  public ExtensionSessionConfig(ArrayList outputConfigurations, HandlerExecutor executor,
		CaptureCallback stateCallback, int sessionTemplateId, Map sessionParameters, Integer extensionMode,
		DelegatingLifecycle extensionStateCallback, OutputConfig postviewOutputConfiguration) {
	super();
	this.outputConfigurations = outputConfigurations;
	this.executor = executor;
	this.stateCallback = stateCallback;
	this.sessionTemplateId = sessionTemplateId;
	this.sessionParameters = sessionParameters;
	this.extensionMode = extensionMode;
	this.extensionStateCallback = extensionStateCallback;
	this.postviewOutputConfiguration = postviewOutputConfiguration;
}  

  @Override
  public final boolean equals(Object other)
  {
    // A config compared with itself skips every field check and returns true at the end.
    if (this != other){
    	if(other instanceof ExtensionSessionConfig){
    		ExtensionSessionConfig sessionConfig = (ExtensionSessionConfig) other;
    		if(outputConfigurations.equals(sessionConfig.outputConfigurations)){
    			// The executor, stateCallback and extensionStateCallback must be the very same
    			// objects; equal but distinct instances make the configs unequal.
    			if(executor != sessionConfig.executor){
    				return false;
    			}
    			if(stateCallback != sessionConfig.stateCallback){
    				return false;
    			}
    			if(sessionTemplateId == (sessionConfig.sessionTemplateId) && sessionParameters.equals(sessionConfig.sessionParameters)
    					&& extensionMode.equals(sessionConfig.extensionMode)){
    				if(extensionStateCallback != sessionConfig.extensionStateCallback){
    					return false;
    				}
    				// The empty branch means a match falls through to the final true; only a
    				// mismatch returns early.
    				if(Checks.areEqual(postviewOutputConfiguration, sessionConfig.postviewOutputConfiguration)){
    				}else{
    					return false;
    				}
    			}else{
    				return false;
    			}
    		}else{
    			return false;
    		}
    	}else{
    		return false;
    	}
    	return true;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    // Starts from Integer.hashCode(2), which is 2, so the seed is 2*31 plus the output list hash,
    // then times 31 plus the executor hash.
    int hash = (Integer.hashCode(2) * 31 + outputConfigurations.hashCode()) * 31 + this.executor.hashCode();
    int stateCallbackHash = this.stateCallback.hashCode();
    int templateIdHash = Integer.hashCode(this.sessionTemplateId);
    int parametersHash = this.sessionParameters.hashCode();
    int modeHash = this.extensionMode.hashCode();
    int extensionCallbackHash = this.extensionStateCallback.hashCode();
    int stateCallbackPart = stateCallbackHash;
    int templateIdPart = templateIdHash;
    int parametersPart = parametersHash;
    int modePart = modeHash;
    int extensionCallbackPart = extensionCallbackHash;
    Object postview = this.postviewOutputConfiguration;
    // A null postview adds 0. Reading outward, the order is stateCallback, template id,
    // parameters, mode, extension callback and postview, each step multiplying by 31 first.
    // Reference-compared fields use their own hashCode, which stays consistent because the same
    // object always gives the same hash.
    return ((postview == null ? 0 : postview.hashCode()) + ((((templateIdPart + (hash * 31 + stateCallbackPart) * 31) * 31 + parametersPart) * 31 + modePart) * 31 + extensionCallbackPart) * 31);
  }

  @Override
  public final String toString()
  {
    return "ExtensionSessionConfigData(sessionType=2, outputConfigurations=" + this.outputConfigurations + ", executor=" + this.executor + ", stateCallback=" + this.stateCallback + ", sessionTemplateId=" + this.sessionTemplateId + ", sessionParameters=" + this.sessionParameters + ", extensionMode=" + this.extensionMode + ", extensionStateCallback=" + this.extensionStateCallback + ", postviewOutputConfiguration=" + this.postviewOutputConfiguration + ")";
  }
}
